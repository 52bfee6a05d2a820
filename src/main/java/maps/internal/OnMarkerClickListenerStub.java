/*
 * Handles marker clicks (code 1) for DrawParcelleFragment by checking whether the clicked marker
 * is the one held in the fragment's first CircleMarker. If it is, the handler finishes drawing: it
 * computes the area, fades in the validation view, restyles its texts and calls drawPolyLine with
 * true.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.List;
import java.util.Objects;

import ma.ocp.athmar.ui.fragment.parcelle.DrawParcelleFragment;
import ma.ocp.athmar.R;

public abstract class OnMarkerClickListenerStub extends w4.d implements OnMarkerClickListener {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean t0(int i, Parcel parcel, Parcel parcel2, int i2) {
        boolean isFirstMarker;
        if (i != 1) {
            return false;
        }
        w4.l_2 clickedMarker = w4.m_2.u0(parcel.readStrongBinder());
        // A null marker handle ends the call with a NullPointerException whose message is null
        // reference.
        Objects.requireNonNull(clickedMarker, "null reference");

        final DrawParcelleFragment fragment = ((DrawParcelleFragment.MarkerClickHandler) ((y4.g_2) this).a).fragment;
        List<DrawParcelleFragment.CircleMarker> circles = fragment.mCircles;
        // mCircles must hold at least one entry, or get(0) throws; the marker in its first entry
        // is the one the click is compared with.
        Marker marker = circles.get(0).marker;

        // Since marker is declared as Marker, this test fails only when it is null, which counts
        // as not the first marker.
        if (marker instanceof Marker) {
            try {
                // The checked RemoteException from x is rethrown as the unchecked
                // RuntimeRemoteException, because t0 declares no checked exceptions.
                isFirstMarker = clickedMarker.x(marker.a);
            } catch (RemoteException e2) {
                throw new RuntimeRemoteException(e2);
            }
        } else {
            isFirstMarker = false;
        }


        // Clicking the first marker closes the shape and ends drawing
        if (isFirstMarker) {


            // The alpha runs from 0 to 1 over 300 ms on a decelerating curve, and fill-after keeps
            // the validation view fully opaque once the animation ends.
            Animation fadeOut = new AlphaAnimation(0, 1);
            fadeOut.setInterpolator(new DecelerateInterpolator());
            fadeOut.setDuration(300);

            fadeOut.setFillAfter(true);
            fragment.validationView.startAnimation(fadeOut);
            fragment.calculateArea();
            fragment.drawing = false;
            fragment.demandeDessTextView.setVisibility(View.INVISIBLE);
            fragment.validationView.setBackgroundColor(fragment.getResources().getColor(R.color.colorAccent));
            fragment.areaTextView.setTextColor(fragment.getResources().getColor(R.color.colorWhite));

            fragment.btnTextView.setTextColor(fragment.getResources().getColor(R.color.colorWhite));
            fragment.btnTextView.setText(fragment.getString(R.string.general_confirm));
            fragment.drawPolyLine(true);
        }
        parcel2.writeNoException();
        // The click is never reported as consumed
        parcel2.writeInt(0);
        return true;
    }
}
