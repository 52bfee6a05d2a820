package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Entry point that hands out the fragment, camera update and map view delegates.
 */
public interface MapsCreatorDelegate extends IInterface {
    void initialize(p4.b_2 objectWrapper, int i) throws RemoteException;

    MapFragmentDelegate newMapFragmentDelegate(p4.b_2 objectWrapper);

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate();

    w4.f_2 getMapViewDelegate();
}
