// Stand-in for the Google Maps SDK's wrapper of the app's map click listener (play-services-maps: served, but its map
// is drawn only inside Google Play services, which this machine lacks): the binder object GoogleMap hands to the map
// delegate. The calls it receives are answered by maps.internal.OnMapClickListenerStub.
package y4;

public final class i_2 extends maps.internal.OnMapClickListenerStub {
    public final com.google.android.gms.maps.GoogleMap.OnMapClickListener a;

    public i_2(com.google.android.gms.maps.GoogleMap.OnMapClickListener listener) {
        this.a = listener;
    }
}
