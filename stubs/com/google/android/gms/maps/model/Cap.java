// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), which no registry serves here:
// the shape at a polyline's end.
package com.google.android.gms.maps.model;

public class Cap {
}
