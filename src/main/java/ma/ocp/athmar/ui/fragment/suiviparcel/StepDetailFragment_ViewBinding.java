/*
 * Binds StepDetailFragment's five views by id into its public fields, throwing
 * IllegalStateException if any id is absent. unbind clears them again. No click handlers are
 * involved, so unbind only nulls the fields and refuses a second call.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import ma.ocp.athmar.R;

public class StepDetailFragment_ViewBinding implements Unbinder {
    private StepDetailFragment target;

    public StepDetailFragment_ViewBinding(StepDetailFragment target, View source) {
        this.target = target;

        // castView throws if the view it finds is not of the expected class.
        target.img = Utils.castView(Utils.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'", ImageView.class);
        target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtSubTitle, "field 'txtSubTitle'"), R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        target.txtDescription = Utils.castView(Utils.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'"), R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.txtTitle1 = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle1, "field 'txtTitle1'"), R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    }

    @Override
    public void unbind() {
        StepDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.txtTitle = null;
        target.txtSubTitle = null;
        target.txtDescription = null;
        target.txtTitle1 = null;
    }
}
