// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps). Version 19.0.0 is served, but its
// map is drawn only inside Google Play services, which this machine lacks. This file:
// a camera move, wrapped for the map delegate.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdate {
    final IObjectWrapper wrapped;

    CameraUpdate(IObjectWrapper wrapped) {
        this.wrapped = wrapped;
    }
}
