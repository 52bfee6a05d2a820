// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps). Version 19.0.0 is served, but its
// map is drawn only inside Google Play services, which this machine lacks. This file:
// a marker on the map, a handle on its delegate.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import w4.l_2;

public final class Marker {
    /** The marker's delegate (maps/internal reads it as a). */
    public final l_2 a;

    public Marker(l_2 delegate) {
        this.a = delegate;
    }

    public LatLng getPosition() {
        try {
            return a.getPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void remove() {
        try {
            a.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setAnchor(float u, float v) {
        try {
            a.setAnchor(u, v);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void showInfoWindow() {
        try {
            a.showInfoWindow();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Marker)) return false;
        try {
            return a.x(((Marker) o).a);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        return a.asBinder().hashCode();
    }
}
