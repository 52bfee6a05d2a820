/*
 * Binds StepViewHolder's two image views by id and gives img a debounced click listener that
 * forwards to onStepClicked. unbind nulls both fields and removes that listener. It throws if
 * called again after the target has been cleared.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ma.ocp.athmar.R;

public class StepsAdapter$StepViewHolder_ViewBinding implements Unbinder {
    private StepsAdapter.StepViewHolder target;

    /**
     * Saved so unbind can remove the listener after target.img has already been set to null.
     */
    private View imgView;

    public StepsAdapter$StepViewHolder_ViewBinding(final StepsAdapter.StepViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onStepClicked'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStepClicked(p0);
            }
        });
        target.imgChecked = Utils.findRequiredViewAsType(source, R.id.imgChecked, "field 'imgChecked'", ImageView.class);
    }

    @Override
    public void unbind() {
        StepsAdapter.StepViewHolder target = this.target;
        // A cleared target means unbind already ran once, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.imgChecked = null;

        imgView.setOnClickListener(null);
        imgView = null;
    }
}
