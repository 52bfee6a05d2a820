package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.maps.GoogleMapOptions;

public interface MapFragmentDelegate extends IInterface {
    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    void onStart() throws RemoteException;

    void onResume() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onPause() throws RemoteException;

    void onDestroy() throws RemoteException;

    /**
     * The inflater, the parent and the returned view all travel as IObjectWrapper wrappers, because views
     * cannot be written to a binder parcel.
     */
    IObjectWrapper onCreateView(IObjectWrapper layoutInflatorWrapper, IObjectWrapper viewGroupWrapper, Bundle bundle);

    void onSaveInstanceState(Bundle bundle);

    void onLowMemory() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    /**
     * The attribute set is wrapped the same way, and the options and bundle go as parcelables.
     */
    void onInflate(IObjectWrapper attributeSetWrapper, GoogleMapOptions options, Bundle bundle) throws RemoteException;
}
