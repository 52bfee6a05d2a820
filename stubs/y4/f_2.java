// Stand-in for the Google Maps SDK's wrapper of the app's map-ready callback (play-services-maps: served, but its map
// is drawn only inside Google Play services, which this machine lacks): the binder object GoogleMap hands to the map
// delegate. The calls it receives are answered by maps.internal.OnMapReadyCallbackStub.
package y4;

public final class f_2 extends maps.internal.OnMapReadyCallbackStub {
    public final com.google.android.gms.maps.OnMapReadyCallback a;

    public f_2(com.google.android.gms.maps.OnMapReadyCallback listener) {
        this.a = listener;
    }
}
