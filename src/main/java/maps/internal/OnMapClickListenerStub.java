/*
 * Binder stub whose t0 handles only code 1: it reads the clicked LatLng from the incoming parcel,
 * passes it with the handler's fragment to DrawParcelleFragment.handleMapClick, and writes a
 * no-exception reply.
 */
package maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import ma.ocp.athmar.ui.fragment.parcelle.DrawParcelleFragment;

/*
 * Receives map clicks from the maps service and hands them to the drawing fragment.
 */
public abstract class OnMapClickListenerStub extends w4.d
        implements OnMapClickListener {
    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean t0(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Any other code returns false, so the call counts as unhandled.
        if (i != 1) {
            return false;
        }
        LatLng latLng = w4.e_2.a(parcel, LatLng.CREATOR);
        DrawParcelleFragment.handleMapClick((DrawParcelleFragment) ((DrawParcelleFragment.MapClickHandler) ((y4.i_2) this).a).fragment, latLng);
        parcel2.writeNoException();
        return true;
    }
}
