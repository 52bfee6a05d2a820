/*
 * Dispatches drag events by code: 1 calls onMarkerDragStart, 2 onMarkerDrag and 3 onMarkerDragEnd
 * on the listener in field a. Each call gets a new Marker wrapping the binder read from the
 * parcel, and any other code returns false.
 */
package maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.Marker;

public abstract class OnMarkerDragListenerStub extends w4.d
        implements OnMarkerDragListener {
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean t0(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return false;
                }
                ((y4.h_2) this).a.onMarkerDragEnd(new Marker(w4.m_2.u0(parcel.readStrongBinder())));
            } else {
                ((y4.h_2) this).a.onMarkerDrag(new Marker(w4.m_2.u0(parcel.readStrongBinder())));
            }
        } else {
            ((y4.h_2) this).a.onMarkerDragStart(new Marker(w4.m_2.u0(parcel.readStrongBinder())));
        }

        // Only codes 1 to 3 reach this point, and they get a no-exception reply.
        parcel2.writeNoException();
        return true;
    }
}
