/*
 * Declares calls that initialize the maps side and hand out fragment delegates, the camera update
 * factory and a map view delegate.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapsCreatorDelegate extends IInterface {
    void initialize(IObjectWrapper objectWrapper, int i) throws RemoteException;

    MapFragmentDelegate newMapFragmentDelegate(IObjectWrapper objectWrapper);

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate();

    w4.f_2 getMapViewDelegate();
}
