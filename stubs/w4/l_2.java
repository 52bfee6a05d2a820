// Stand-in for the Google Maps SDK's marker delegate interface (IMarkerDelegate; play-services-maps: served, but its
// map is drawn only inside Google Play services, which this machine lacks).
package w4;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface l_2 extends IInterface {
    /** Whether other is the same marker. */
    boolean x(l_2 other) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    void remove() throws RemoteException;

    void setAnchor(float u, float v) throws RemoteException;

    void showInfoWindow() throws RemoteException;
}
