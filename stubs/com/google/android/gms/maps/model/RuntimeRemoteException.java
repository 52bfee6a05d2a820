// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), which no registry serves here:
// a RemoteException from the map service, rethrown unchecked.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
