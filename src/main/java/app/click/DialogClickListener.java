/*
 * Forwards a view click, together with the SimpleDialog given at construction, to a static method
 * of one of five other classes. The int selector is set once in the constructor and never changes,
 * so a given listener instance always calls the same method.
 */
package app.click;

import android.view.View;

import ma.ocp.athmar.demande_financement.NewRequestFragment;
import ma.ocp.athmar.ui.adapter.FinSimAdapter;
import ma.ocp.athmar.ui.adapter.NPKRocomAdapter;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivity;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelFragment;

// Routes a click to the static dialog handler picked by selector.
public final class DialogClickListener implements View.OnClickListener {
    public final SimpleDialog dialog;
    /**
     * Values 0 to 3 pick a named case. Any other value, negative or larger, falls to the default
     * and calls SuiviParcelFragment.
     */
    public final int selector;

    public DialogClickListener(SimpleDialog dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                NewRequestFragment.dismissDialog(dialog, v);
                return;
            case 1:
                FinSimAdapter.dismissDialog(dialog, v);
                return;
            case 2:
                NPKRocomAdapter.onCancelClick(dialog, v);
                return;
            case 3:
                SimFinancActivity.dismissDialog(dialog, v);
                return;
            default:
                SuiviParcelFragment.onCloseDialogCancelClicked(dialog, v);
                return;
        }
    }
}
