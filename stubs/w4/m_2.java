// Stand-in for the Google Maps SDK's marker delegate stub (play-services-maps: served, but its map is drawn only inside
// Google Play services, which this machine lacks): u0 turns a binder into the marker delegate, the local object for a
// binder of this process, a proxy otherwise.
package w4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Dispatches incoming marker calls by code (1 remove, 2 set position, 3 get position, 4
 * same-marker test, 5 anchor, 6 info window) and returns false for any other, so this stub answers
 * far fewer calls than the real marker delegate, which also handles title, snippet, visibility and
 * more.
 */
public abstract class m_2 extends d implements l_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    protected m_2() {
        super(DESCRIPTOR);
    }

    public static l_2 u0(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof l_2 ? (l_2) local : new Proxy(binder);
    }

    @Override
    public boolean t0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: remove(); break;
            case 2: setPosition(e_2.a(data, LatLng.CREATOR)); break;
            case 3: e_2.c(reply, getPosition()); break;
            case 4: reply.writeInt(x(u0(data.readStrongBinder())) ? 1 : 0); break;
            case 5: setAnchor(data.readFloat(), data.readFloat()); break;
            case 6: showInfoWindow(); break;
            default: return false;
        }
        reply.writeNoException();
        return true;
    }

    private static final class Proxy extends a_2 implements l_2 {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR, 0);
        }

        @Override
        public void remove() {
            w0(1, u0());
        }

        @Override
        public void setPosition(LatLng position) {
            Parcel data = u0();
            e_2.c(data, position);
            w0(2, data);
        }

        @Override
        public LatLng getPosition() {
            Parcel reply = v0(3, u0());
            LatLng position = e_2.a(reply, LatLng.CREATOR);
            reply.recycle();
            return position;
        }

        @Override
        public boolean x(l_2 other) {
            Parcel data = u0();
            e_2.b(data, other);
            Parcel reply = v0(4, data);
            boolean same = reply.readInt() != 0;
            reply.recycle();
            return same;
        }

        @Override
        public void setAnchor(float u, float v) {
            Parcel data = u0();
            data.writeFloat(u);
            data.writeFloat(v);
            w0(5, data);
        }

        @Override
        public void showInfoWindow() {
            w0(6, u0());
        }
    }
}
