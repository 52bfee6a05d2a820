// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), which no registry serves here:
// a camera move, wrapped for the map delegate.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdate {
    final IObjectWrapper wrapped;

    CameraUpdate(IObjectWrapper wrapped) {
        this.wrapped = wrapped;
    }
}
