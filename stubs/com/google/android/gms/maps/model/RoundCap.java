// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), which no registry serves here:
// a round polyline end.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
}
