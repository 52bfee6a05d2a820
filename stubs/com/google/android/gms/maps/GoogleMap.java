// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps). Version 19.0.0 is served, but its
// map is drawn only inside Google Play services, which this machine lacks. This file:
// the map, a handle on its delegate (maps/internal GoogleMapDelegate; here always the in-memory MapEngine). Its
// listeners are wrapped in the y4 binder stubs, so every event reaches the app through maps/internal.
// Entries for a host or a test, not in the real SDK: performClick (a tap on the map), performMarkerClick (a tap on
// a marker), performMarkerDrag (a marker dragged to a point).
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.internal.GoogleMapDelegate;
import maps.internal.MapEngine;

public final class GoogleMap {
    public static final int MAP_TYPE_HYBRID = 4;

    private final GoogleMapDelegate delegate;
    private UiSettings uiSettings;
    private OnCameraIdleListener cameraIdleListener;
    private boolean myLocationEnabled;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public GoogleMap(GoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    public void moveCamera(CameraUpdate update) {
        try {
            delegate.moveCamera(update.wrapped);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    /** Nothing is drawn, so the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int type) {
        try {
            delegate.setMapType(type);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public UiSettings getUiSettings() {
        if (uiSettings == null) uiSettings = new UiSettings(delegate.getUiSettings());
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(delegate.addMarker(options));
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(delegate.addCircle(options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(delegate.addPolyline(options));
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        try {
            delegate.setOnMapClickListener(listener == null ? null : new y4.i_2(listener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        try {
            delegate.setOnMarkerClickListener(listener == null ? null : new y4.g_2(listener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        try {
            delegate.setOnMarkerDragListener(listener == null ? null : new y4.h_2(listener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void performClick(LatLng point) {
        try {
            ((MapEngine) delegate).click(point);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean performMarkerClick(Marker marker) {
        try {
            return ((MapEngine) delegate).markerClick(marker.a);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void performMarkerDrag(Marker marker, LatLng to) {
        try {
            ((MapEngine) delegate).drag(marker.a, to);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
