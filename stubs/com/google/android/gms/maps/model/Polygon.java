// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), which no registry serves here:
// a polygon drawn on the map. The project only keeps a list of them, which nothing fills.
package com.google.android.gms.maps.model;

public final class Polygon {
}
