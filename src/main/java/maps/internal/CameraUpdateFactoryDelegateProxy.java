/*
 * Client side of the camera update factory: newLatLngZoom writes the target LatLng and then the
 * zoom float into a parcel, and turns the binder in the returned parcel into an IObjectWrapper.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactoryDelegateProxy extends w4.a_2 implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 0);
    }

    @Override
    public final IObjectWrapper newLatLngZoom(LatLng latLng, float f2) {
        Parcel data = u0();
        w4.e_2.c(data, latLng);
        data.writeFloat(f2);
        Parcel reply = v0(9, data);
        IObjectWrapper update = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The binder is read before the reply parcel is recycled.
        reply.recycle();
        return update;
    }
}
