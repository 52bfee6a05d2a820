/*
 * Binds SuiviParcelActivity's contentParent container by id and clears it in unbind, which may run
 * only once.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import ma.ocp.athmar.R;

public class SuiviParcelActivity_ViewBinding implements Unbinder {
    private SuiviParcelActivity target;

    /**
     * When no view is given, the window's decor view is used as the root to search.
     */
    public SuiviParcelActivity_ViewBinding(SuiviParcelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SuiviParcelActivity_ViewBinding(SuiviParcelActivity target, View source) {
        this.target = target;

        target.contentParent = Utils.castView(Utils.findRequiredView(source, R.id.contentParent, "field 'contentParent'"), R.id.contentParent, "field 'contentParent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SuiviParcelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentParent = null;
    }
}
