// Stand-in for the Google Maps SDK's internal binder stub base (play-services-maps: served, but its map is drawn only
// inside Google Play services, which this machine lacks): a Binder that answers its interface locally and hands each
// incoming call to t0, as the maps/internal *Stub classes expect.
package w4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class d extends Binder implements IInterface {
    public d(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(getInterfaceDescriptor());
        return t0(code, data, reply, flags);
    }

    /** Handles one call; false when the code is not one of this interface's. */
    public boolean t0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
