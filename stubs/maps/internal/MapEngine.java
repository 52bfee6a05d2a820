// Stand-in for the Google Play services maps module, the remote side of the Google Maps SDK's binder
// (play-services-maps: served, but its map is drawn only inside Google Play services, which this machine lacks). It
// keeps the map in memory (type, camera, UI settings, markers, circles, polylines) and draws nothing. Listener calls
// (map ready, tap, marker tap, marker drag) go out as binder calls to the stubs in src/main/java/maps/internal, as the
// real service's would; click, markerClick and drag are the entries for a tap or a drag (GoogleMap.performClick /
// performMarkerClick / performMarkerDrag).
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class MapEngine extends w4.d implements GoogleMapDelegate {
    public final List<MarkerImpl> markers = new ArrayList<>();
    public final List<CircleImpl> circles = new ArrayList<>();
    public final List<PolylineImpl> polylines = new ArrayList<>();
    public final UiSettingsImpl uiSettings = new UiSettingsImpl();
    public int mapType = 1;
    public boolean trafficEnabled;
    public LatLng cameraTarget = new LatLng(0, 0);
    public float cameraZoom = 2;
    private IInterface mapClickListener;
    private IInterface markerClickListener;
    private IInterface markerDragListener;

    public MapEngine() {
        super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    /** Tells a map-ready callback that this map is ready. */
    public void ready(OnMapReadyCallback callback) throws RemoteException {
        Parcel data = request(callback);
        data.writeStrongBinder(this);
        send(callback, 1, data).recycle();
    }

    /** A tap on the map at a point. */
    public void click(LatLng point) throws RemoteException {
        if (mapClickListener == null) return;
        Parcel data = request(mapClickListener);
        w4.e_2.c(data, point);
        send(mapClickListener, 1, data).recycle();
    }

    /** A tap on a marker; true when the listener consumed it. */
    public boolean markerClick(w4.l_2 marker) throws RemoteException {
        if (markerClickListener == null) return false;
        Parcel data = request(markerClickListener);
        w4.e_2.b(data, marker);
        Parcel reply = send(markerClickListener, 1, data);
        // When this is false, the real map moves the camera to the marker and opens its info
        // window. Here nothing follows: the camera fields and infoWindowShown stay as they were.
        boolean consumed = reply.readInt() != 0;
        reply.recycle();
        return consumed;
    }

    /** A marker dragged to a point: drag start, the move, drag, drag end. */
    public void drag(w4.l_2 marker, LatLng to) throws RemoteException {
        for (int code = 1; code <= 3; code++) {
            // The marker moves whether or not it was added as draggable, unlike the real map,
            // where a user can drag only draggable markers. The start call carries the old
            // position and the other two the new one, with a single move in between.
            if (code == 2) marker.setPosition(to);
            if (markerDragListener == null) continue;
            Parcel data = request(markerDragListener);
            w4.e_2.b(data, marker);
            send(markerDragListener, code, data).recycle();
        }
    }

    private static Parcel request(IInterface target) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(target.asBinder().getInterfaceDescriptor());
        return data;
    }

    private static Parcel send(IInterface target, int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            target.asBinder().transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }

    @Override
    public w4.l_2 addMarker(MarkerOptions options) {
        // Only the position and the draggable flag are kept. The title, icon, anchor and other
        // options are dropped, though the real map keeps them on the marker.
        MarkerImpl marker = new MarkerImpl(options.getPosition(), options.isDraggable());
        markers.add(marker);
        return marker;
    }

    @Override
    public w4.o_2 addPolyline(PolylineOptions options) {
        PolylineImpl polyline = new PolylineImpl(new ArrayList<>(options.getPoints()));
        polylines.add(polyline);
        return polyline;
    }

    @Override
    public w4.i_2 addCircle(CircleOptions options) {
        // Only the centre and the radius are kept; the stroke and fill of the options are dropped.
        // The radius is fixed from here on.
        CircleImpl circle = new CircleImpl(options.getCenter(), options.getRadius());
        circles.add(circle);
        return circle;
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Override
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    @Override
    public void setMapType(int type) {
        mapType = type;
    }

    @Override
    public void moveCamera(IObjectWrapper update) {
        Object[] camera = ObjectWrapper.unwrap(update);
        cameraTarget = (LatLng) camera[0];
        cameraZoom = (Float) camera[1];
    }

    @Override
    public UiSettingsDelegate getUiSettings() {
        return uiSettings;
    }

    /** Makes the camera updates that moveCamera reads: a target and a zoom. */
    public static final class CameraUpdates extends w4.d implements CameraUpdateFactoryDelegate {
        public CameraUpdates() {
            super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }

        @Override
        public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
            return ObjectWrapper.wrap(new Object[]{latLng, zoom});
        }
    }

    public static final class UiSettingsImpl extends w4.d implements UiSettingsDelegate {
        public boolean compassEnabled = true;
        public boolean zoomControlsEnabled;

        UiSettingsImpl() {
            super("com.google.android.gms.maps.internal.IUiSettingsDelegate");
        }

        @Override
        public void setCompassEnabled(boolean enabled) {
            compassEnabled = enabled;
        }

        @Override
        public void setZoomControlsEnabled(boolean enabled) {
            zoomControlsEnabled = enabled;
        }
    }

    public final class MarkerImpl extends w4.m_2 {
        public LatLng position;
        public final boolean draggable;
        public float anchorU = 0.5f;
        public float anchorV = 1f;
        public boolean infoWindowShown;

        MarkerImpl(LatLng position, boolean draggable) {
            this.position = position;
            this.draggable = draggable;
        }

        @Override
        public boolean x(w4.l_2 other) {
            return other != null && other.asBinder() == this;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public void setPosition(LatLng position) {
            this.position = position;
        }

        @Override
        public void remove() {
            markers.remove(this);
        }

        @Override
        public void setAnchor(float u, float v) {
            anchorU = u;
            anchorV = v;
        }

        @Override
        public void showInfoWindow() {
            infoWindowShown = true;
        }
    }

    public final class CircleImpl extends w4.d implements w4.i_2 {
        public LatLng center;
        public final double radius;

        CircleImpl(LatLng center, double radius) {
            super("com.google.android.gms.maps.model.internal.ICircleDelegate");
            this.center = center;
            this.radius = radius;
        }

        @Override
        public void remove() {
            circles.remove(this);
        }

        @Override
        public void setCenter(LatLng center) {
            this.center = center;
        }

        @Override
        public LatLng getCenter() {
            return center;
        }

        @Override
        public double getRadius() {
            return radius;
        }
    }

    public final class PolylineImpl extends w4.d implements w4.o_2 {
        public final List<LatLng> points;

        PolylineImpl(List<LatLng> points) {
            super("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            this.points = points;
        }

        @Override
        public void remove() {
            polylines.remove(this);
        }
    }
}
