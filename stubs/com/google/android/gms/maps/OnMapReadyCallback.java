// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps). Version 19.0.0 is served, but its
// map is drawn only inside Google Play services, which this machine lacks. This file:
// told when a map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
