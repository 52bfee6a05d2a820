// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps). Version 19.0.0 is served, but its
// map is drawn only inside Google Play services, which this machine lacks. This file:
// a round polyline end.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
}
