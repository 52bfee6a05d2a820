/*
 * Sends animator updates to a fragment chosen by kind. Kind 0 goes to PreviewStepsSheet's static
 * color handler, and every other kind goes to WeatherDetailsFragment. The target is stored as
 * Object and only cast when an update arrives, so a kind that does not match the fragment passed
 * in fails with ClassCastException at that point.
 */
package app.listeners;

import android.animation.ValueAnimator;

import androidx.fragment.app.DialogFragment;

import ma.ocp.athmar.ui.fragment.suiviparcel.PreviewStepsSheet;
import ma.ocp.athmar.weather.WeatherDetailsFragment;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(DialogFragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                PreviewStepsSheet.onColorAnimationUpdate((PreviewStepsSheet) this.target, valueAnimator);
                return;
            default:
                ((WeatherDetailsFragment) this.target).onAnimatorUpdated(valueAnimator);
                return;
        }
    }
}
