// Stand-in for the Google Maps SDK's wrapper of the app's marker click listener (play-services-maps: served, but its
// map is drawn only inside Google Play services, which this machine lacks): the binder object GoogleMap hands to the
// map delegate. The calls it receives are answered by maps.internal.OnMarkerClickListenerStub.
package y4;

public final class g_2 extends maps.internal.OnMarkerClickListenerStub {
    public final com.google.android.gms.maps.GoogleMap.OnMarkerClickListener a;

    public g_2(com.google.android.gms.maps.GoogleMap.OnMarkerClickListener listener) {
        this.a = listener;
    }
}
