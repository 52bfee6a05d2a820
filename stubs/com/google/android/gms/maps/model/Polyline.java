// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps). Version 19.0.0 is served, but its
// map is drawn only inside Google Play services, which this machine lacks. This file:
// a polyline on the map, a handle on its delegate.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import w4.o_2;

public final class Polyline {
    private final o_2 delegate;

    public Polyline(o_2 delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
