/*
 * Declares the map operations the app calls: adding markers, polylines and circles, each returning
 * a handle object, moving the camera with a wrapped update, choosing the map type and traffic
 * layer, getting UI settings, and registering click and drag listeners.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface GoogleMapDelegate extends IInterface {
    w4.l_2 addMarker(MarkerOptions markerOptions);

    w4.o_2 addPolyline(PolylineOptions polylineOptions);

    void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    void setTrafficEnabled(boolean active) throws RemoteException;

    void setMapType(int typefun) throws RemoteException;

    void moveCamera(IObjectWrapper update) throws RemoteException;

    w4.i_2 addCircle(CircleOptions circleOptions);

    void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

    UiSettingsDelegate getUiSettings();

    void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;
}
