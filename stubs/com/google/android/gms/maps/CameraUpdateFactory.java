// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps). Version 19.0.0 is served, but its
// map is drawn only inside Google Play services, which this machine lacks. This file:
// makes camera moves through the camera update delegate of maps/internal.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

import maps.internal.CameraUpdateFactoryDelegate;
import maps.internal.MapEngine;

public final class CameraUpdateFactory {
    private static final CameraUpdateFactoryDelegate delegate = new MapEngine.CameraUpdates();

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(delegate.newLatLngZoom(latLng, zoom));
    }
}
