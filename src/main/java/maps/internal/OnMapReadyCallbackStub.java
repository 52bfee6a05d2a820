/*
 * Receives the map-ready call for code 1. It turns the binder in the incoming parcel into a
 * GoogleMapDelegate, wraps that in a GoogleMap and hands it to onMapReady on the callback held in
 * field a.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.GoogleMap;

public abstract class OnMapReadyCallbackStub extends w4.d
        implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean t0(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        GoogleMapDelegate googleMapDelegate;
        IInterface queryLocalInterface;
        IBinder iBinder2 = parcel.readStrongBinder();
        if (iBinder2 == null) {
            googleMapDelegate = null;
        } else {
            queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // A delegate in this process is used directly, a remote one gets a
            // GoogleMapDelegateProxy, and a null binder leaves the delegate null.
            googleMapDelegate = queryLocalInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) queryLocalInterface : new GoogleMapDelegateProxy(iBinder2);
        }
        GoogleMap googleMap = new GoogleMap(googleMapDelegate);
        ((y4.f_2) this).a.onMapReady(googleMap);
        parcel2.writeNoException();
        return true;
    }
}
