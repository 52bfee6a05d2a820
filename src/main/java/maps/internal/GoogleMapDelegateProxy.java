/*
 * Client-side proxy that turns each GoogleMapDelegate call into a parcel and a fixed integer code
 * that differs for every method. Calls that return something use v0, read a binder from the reply
 * parcel and then recycle it. Setters and camera moves use w0 and read nothing back. Returned
 * binders are resolved with queryLocalInterface, so an object in this process is used directly and
 * a remote one is wrapped.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class GoogleMapDelegateProxy extends w4.a_2 implements GoogleMapDelegate {
    public GoogleMapDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 0);
    }

    @Override
    public final w4.l_2 addMarker(MarkerOptions markerOptions) {
        Parcel data = u0();
        w4.e_2.c(data, markerOptions);
        Parcel reply = v0(11, data);
        w4.l_2 marker = w4.m_2.u0(reply.readStrongBinder());
        reply.recycle();
        return marker;
    }

    /**
     * Draw Polyline
     *
     * @param polylineOptions
     * @return Polyline
     */
    @Override
    public final w4.o_2 addPolyline(PolylineOptions polylineOptions) {
        Parcel data = u0();
        w4.e_2.c(data, polylineOptions);

        Parcel reply = v0(9, data);

        IBinder iBinder = reply.readStrongBinder();
        w4.o_2 polyline;
        // A null binder in the reply means no polyline came back, and the method returns null
        // instead of wrapping it.
        if (iBinder == null) {
            polyline = null;
        } else {
            // For a binder in this process, queryLocalInterface returns the local object
            // registered under the IPolylineDelegate descriptor, and that object is used directly.
            // For a remote binder it returns null, the instanceof test fails and w4.c_2 wraps the
            // binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            if (queryLocalInterface instanceof w4.o_2) {
                polyline = (w4.o_2) queryLocalInterface;
            } else {
                polyline = new w4.c_2(iBinder);
            }
        }

        // Recycling comes only after the binder has been read, because a recycled parcel must not
        // be read again.
        reply.recycle();
        return polyline;
    }

    /**
     * Set OnMapClickListener
     *
     * @param listener
     * @throws RemoteException
     */
    @Override
    public final void setOnMapClickListener(OnMapClickListener listener) throws RemoteException {
        Parcel data = u0();
        // Listeners and wrapped objects go through w4.e_2.b, while option objects, LatLng values
        // and bundles go through w4.e_2.c.
        w4.e_2.b(data, listener);
        w0(28, data);
    }

    @Override
    public final void setTrafficEnabled(boolean active) throws RemoteException {
        Parcel data = u0();
        // The boolean is sent as an int, 1 for true and 0 for false; UiSettingsDelegateProxy
        // encodes its flags the same way.
        data.writeInt(active ? 1 : 0);

        w0(22, data);
    }

    @Override
    public final void setMapType(int typeMap) throws RemoteException {
        Parcel data = u0();
        data.writeInt(typeMap);

        w0(16, data);
    }

    /**
     * Deplace la caméra
     *
     * @param update
     * @throws RemoteException
     */
    @Override
    public final void moveCamera(IObjectWrapper update) throws RemoteException {
        Parcel data = u0();
        w4.e_2.b(data, update);

        w0(5, data);
    }

    /**
     * Ajoute un cercle à la map
     *
     * @param circleOptions
     * @return le cercle ajouté
     */
    @Override
    public final w4.i_2 addCircle(CircleOptions circleOptions) {
        Parcel data = u0();
        w4.e_2.c(data, circleOptions);

        Parcel reply = v0(35, data);

        IBinder iBinder = reply.readStrongBinder();
        w4.i_2 circle;
        if (iBinder == null) {
            circle = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
            // Same resolution as addPolyline, but with the ICircleDelegate descriptor and w4.k_2
            // as the wrapper for a remote binder.
            circle = queryLocalInterface instanceof w4.i_2 ? (w4.i_2) queryLocalInterface : new w4.k_2(iBinder);
        }
        reply.recycle();
        return circle;
    }


    @Override
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException {
        Parcel data = u0();
        w4.e_2.b(data, listener);

        w0(30, data);
    }

    @Override
    public final UiSettingsDelegate getUiSettings() {
        // The request carries no arguments, so the parcel from u0 is passed without anything
        // written into it.
        Parcel reply = v0(25, u0());
        IBinder iBinder = reply.readStrongBinder();
        UiSettingsDelegate iUiSettingsDelegate;
        if (iBinder == null) {
            iUiSettingsDelegate = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");

            // A local IUiSettingsDelegate object is used directly; otherwise
            // UiSettingsDelegateProxy wraps the binder, so later setting calls also go through
            // parcels.
            if (queryLocalInterface instanceof UiSettingsDelegate) {
                iUiSettingsDelegate = (UiSettingsDelegate) queryLocalInterface;
            } else {
                iUiSettingsDelegate = new UiSettingsDelegateProxy(iBinder);
            }
        }
        reply.recycle();
        return iUiSettingsDelegate;
    }

    @Override
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException {
        Parcel data = u0();
        w4.e_2.b(data, listener);

        w0(31, data);
    }
}
