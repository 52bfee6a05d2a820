/*
 * Client-side proxy for the UI settings: each setter writes its flag as an int and passes it to
 * w0, with code 1 for the compass and 3 for zoom controls.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UiSettingsDelegateProxy extends w4.a_2 implements UiSettingsDelegate {
    public UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 0);
    }

    @Override
    public final void setCompassEnabled(boolean active) throws RemoteException {
        Parcel data = u0();
        // true becomes 1 and false becomes 0.
        data.writeInt(active ? 1 : 0);
        w0(1, data);
    }

    @Override
    public final void setZoomControlsEnabled(boolean active) throws RemoteException {
        Parcel data = u0();
        data.writeInt(active ? 1 : 0);
        w0(3, data);
    }
}
