/*
 * Forwards a click to a method chosen by selector, handing it the argument object and the clicked
 * view. For selector 2 the method is static on SimFinEditActivity; for the others it is an
 * instance method on target. Both objects are stored untyped and cast only inside onClick, so a
 * wrong pairing of selector and types shows up as a ClassCastException at click time, not at
 * construction.
 */
package app.click;

import android.view.View;

import ma.ocp.athmar.demande_financement.NewRequestFragment;
import ma.ocp.athmar.demande_financement.ProductAdapter;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList;
import ma.ocp.athmar.ui.activity.SimFinEditActivity;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKEditNameFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelFragment;

// Routes a click to the static handler picked by selector, passing target and argument along.
public final class DialogPairClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int selector;

    public DialogPairClickListener(Object target, Object argument, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                ((NewRequestFragment) target).onSaveDialogOk((SimpleDialog) argument, v);
                return;
            case 1:
                ((ProductAdapter) target).onProductClick((ProductsList) argument, v);
                return;
            case 2:
                SimFinEditActivity.dismissAndFinish((SimFinEditActivity) target, (SimpleDialog) argument, v);
                return;
            case 3:
                ((RecommNPKEditNameFragment) target).onSaveSuccessConfirm((SimpleDialog) argument, v);
                return;
            // Every selector other than 0 to 3 lands here, so target must then be a
            // SuiviParcelFragment.
            default:
                ((SuiviParcelFragment) target).onCloseConfirmClicked((SimpleDialog) argument, v);
                return;
        }
    }
}
