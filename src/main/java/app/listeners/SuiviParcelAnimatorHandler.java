/*
 * Sends updates from one animator to a SuiviParcelFragment. Kind 0 drives the step-arrow
 * animation, and every other kind drives the semi-progress animation. No cast is needed, since the
 * fragment type is fixed.
 */
package app.listeners;

import android.animation.ValueAnimator;

import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelFragment;

public final class SuiviParcelAnimatorHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SuiviParcelFragment fragment;

    public SuiviParcelAnimatorHandler(SuiviParcelFragment suiviParcelFragment, int i) {
        this.kind = i;
        this.fragment = suiviParcelFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                this.fragment.onStepArrowAnimationUpdated(valueAnimator);
                return;
            default:
                this.fragment.onSemiProgressAnimationUpdated(valueAnimator);
                return;
        }
    }
}
