/*
 * Declares the two map UI switches, compass and zoom controls, each on or off.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    void setCompassEnabled(boolean enabled) throws RemoteException;

    void setZoomControlsEnabled(boolean enable) throws RemoteException;
}
