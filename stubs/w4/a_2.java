// Stand-in for the Google Maps SDK's internal binder proxy base (play-services-maps: served, but its map is drawn only
// inside Google Play services, which this machine lacks): the base of the maps/internal *Proxy classes, which talk to a
// map delegate living in another process.
package w4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public class a_2 implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public a_2(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel headed by the interface token. */
    public final Parcel u0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends a call and returns its reply, the remote exception read. */
    public final Parcel v0(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new RuntimeRemoteException(e);
        } finally {
            data.recycle();
        }
    }

    /** Sends a call whose reply carries nothing. */
    public final void w0(int code, Parcel data) {
        v0(code, data).recycle();
    }
}
