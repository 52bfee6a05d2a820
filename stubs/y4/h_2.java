// Stand-in for the Google Maps SDK's wrapper of the app's marker drag listener (play-services-maps: served, but its map
// is drawn only inside Google Play services, which this machine lacks): the binder object GoogleMap hands to the map
// delegate. The calls it receives are answered by maps.internal.OnMarkerDragListenerStub.
package y4;

public final class h_2 extends maps.internal.OnMarkerDragListenerStub {
    public final com.google.android.gms.maps.GoogleMap.OnMarkerDragListener a;

    public h_2(com.google.android.gms.maps.GoogleMap.OnMarkerDragListener listener) {
        this.a = listener;
    }
}
