/*
 * Shows a saved financial simulation, identified by the PARAM_SIM_FIN_ID extra, inside
 * contentParent for editing, and on back asks whether to save. The dialog's buttons are listener
 * objects that receive this activity, the dialog and a code (1 for yes, 2 for no). The static
 * dismissAndSave and dismissAndFinish methods let such outside code reach the private handlers.
 */
package ma.ocp.athmar.ui.activity;

import app.click.ProductShortLinkClickListener;
import app.click.DialogPairClickListener;
import android.os.Bundle;
import android.view.View;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.utils.UtilsFragment;

public class SimFinEditActivity extends BaseActivity {
    private SimulationFinancResuActivity financResultFragment;

    // region Initialisation
    private void init() {
        // -1 is passed on as the id when the extra is missing.
        int simId = getIntent().getIntExtra("PARAM_SIM_FIN_ID", -1);
        financResultFragment = SimulationFinancResuActivity.newInstance(simId);
        UtilsFragment.switchFragment(this, financResultFragment, R.id.contentParent, false);
    }
    // endregion Initialisation

    private void saveAndDismissDialog(SimpleDialog dialog, View v) {
        dialog.dismiss();

        // Dismisses first, then saves; the activity stays open after saving.
        financResultFragment.save(mContext);
    }

    private void dismissAndExitDialog(SimpleDialog dialog, View v) {
        dialog.dismiss();
        SimFinEditActivity.this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
    }

    // region Lifecycle
    @Override
    public void onBackPressed() {
        final SimpleDialog dialog = new SimpleDialog(mContext);
        // Not cancelable, so back or an outside touch cannot dismiss it; the user must pick yes or
        // no.
        dialog.setCancelable(false);
        dialog.setDialogIcon(R.drawable.ic_dialog_save)
                .setDialogTitle(getString(R.string.sim_fin_title_save))
                .setDialogMessage(getString(R.string.sim_fin_message_save))
                .setPositiveAction(R.string.general_yes,
                        new ProductShortLinkClickListener(this, dialog, 1))
                .setNegativeAction(R.string.general_no,
                        new DialogPairClickListener(this, dialog, 2)).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_fin_edit);

        init();
    }
    // endregion Lifecycle

    public static void dismissAndFinish(SimFinEditActivity simFinEditActivity, SimpleDialog dialog, View v) {
        simFinEditActivity.dismissAndExitDialog(dialog, v);
    }

    public static void dismissAndSave(SimFinEditActivity simFinEditActivity, SimpleDialog dialog, View v) {
        simFinEditActivity.saveAndDismissDialog(dialog, v);
    }
}
