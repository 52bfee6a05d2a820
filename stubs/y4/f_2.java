// Stand-in for the Google Maps SDK's wrapper of the app's map-ready callback (play-services-maps, not served here): the binder
// object GoogleMap hands to the map delegate. The calls it receives are answered by maps.internal.OnMapReadyCallbackStub.
package y4;

public final class f_2 extends maps.internal.OnMapReadyCallbackStub {
    public final com.google.android.gms.maps.OnMapReadyCallback a;

    public f_2(com.google.android.gms.maps.OnMapReadyCallback listener) {
        this.a = listener;
    }
}
