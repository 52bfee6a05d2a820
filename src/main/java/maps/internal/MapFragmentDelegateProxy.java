/*
 * Client-side proxy for the map fragment delegate that forwards each lifecycle step, the map
 * request and view creation as a parcel with its own integer code. Lifecycle calls without
 * arguments pass an empty parcel to w0. onCreateView and onSaveInstanceState use v0 because they
 * read results from the reply.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapFragmentDelegateProxy extends w4.a_2 implements MapFragmentDelegate {
    public MapFragmentDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 0);
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel data = u0();
        // The callback is written into the parcel and the map is delivered through it rather than
        // as a return value, so this method returns nothing.
        w4.e_2.b(data, onMapReadyCallback);
        w0(12, data);
    }

    @Override
    public final void onStart() throws RemoteException {
        w0(5, u0());
    }

    @Override
    public final void onResume() throws RemoteException {
        w0(16, u0());
    }

    @Override
    public final void onStop() throws RemoteException {
        w0(6, u0());
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        w0(15, u0());
    }

    @Override
    public final void onPause() throws RemoteException {
        w0(8, u0());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        w0(7, u0());
    }

    @Override
    public final IObjectWrapper onCreateView(IObjectWrapper layoutInflatorWrapper, IObjectWrapper viewGroupWrapper, Bundle bundle) {
        Parcel data = u0();
        // Arguments are written in the order inflater, parent, bundle, and the receiving side must
        // read them in that same order.
        w4.e_2.b(data, layoutInflatorWrapper);
        w4.e_2.b(data, viewGroupWrapper);
        w4.e_2.c(data, bundle);
        Parcel reply = v0(4, data);
        IObjectWrapper viewWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return viewWrapper;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Parcel data = u0();
        w4.e_2.c(data, bundle);
        Parcel reply = v0(10, data);
        // The reply starts with an int flag. Zero means no state came back and the caller's bundle
        // is left as it was; any other value means the bundle is filled from the rest of the
        // reply.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        w0(9, u0());
    }

    @Override
    public final void onCreate(Bundle savedInstancedState) throws RemoteException {
        Parcel data = u0();
        w4.e_2.c(data, savedInstancedState);
        w0(3, data);
    }

    @Override
    public final void onInflate(IObjectWrapper attributeSetWrapper, GoogleMapOptions options, Bundle bundle) throws RemoteException {
        Parcel data = u0();
        w4.e_2.b(data, attributeSetWrapper);
        w4.e_2.c(data, options);
        w4.e_2.c(data, bundle);
        w0(2, data);
    }
}
