// Stand-in for the Google Maps SDK's circle delegate interface (ICircleDelegate; play-services-maps: served, but its
// map is drawn only inside Google Play services, which this machine lacks).
package w4;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface i_2 extends IInterface {
    void remove() throws RemoteException;

    void setCenter(LatLng center) throws RemoteException;

    LatLng getCenter() throws RemoteException;

    double getRadius() throws RemoteException;
}
