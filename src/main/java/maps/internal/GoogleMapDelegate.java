package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface GoogleMapDelegate extends IInterface {
    w4.l_2 addMarker(a5.f_2 markerOptions);

    w4.o_2 addPolyline(a5.j_2 polylineOptions);

    void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    void setTrafficEnabled(boolean active) throws RemoteException;

    void setMapType(int typefun) throws RemoteException;

    void moveCamera(p4.b_2 update) throws RemoteException;

    w4.i_2 addCircle(a5.d circleOptions);

    void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

    UiSettingsDelegate getUiSettings();

    void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;
}
