package maps.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.maps.model.LatLng;

/**
 * Map operations sent across a binder. The add methods return remote handles, and only the setters
 * and listener registrations declare RemoteException.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
    /**
     * Returns a IObjectWrapper, the same type that GoogleMapDelegate.moveCamera accepts.
     */
    IObjectWrapper newLatLngZoom(LatLng latLng, float f2);
}
