/*
 * Forwards a click to one of eight instance methods. It casts target to the receiver type and
 * argument to the parameter type that the selector names, then passes the clicked view last.
 * Selectors 1, 3, 4, 5 and 6 hand over a SimpleDialog, while 0, 2 and the default hand over a
 * GroupList, a March or a SuiviParcelResult.
 */
package app.click;

import android.view.View;

import ma.ocp.athmar.bo.financial_info.March;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;
import ma.ocp.athmar.demande_financement.EtablissementAdapter;
import ma.ocp.athmar.demande_financement.RequestDetailFragment;
import ma.ocp.athmar.demande_financement.bo.etablissement.GroupList;
import ma.ocp.athmar.ui.adapter.PricingAdapter;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.DashboardFragment;
import ma.ocp.athmar.ui.fragment.profile.ProfileFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinEditNameFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.adapter.SuiviParcelAdapter;

// Routes a click to the static handler picked by selector, passing target and argument along.
public final class PairClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * May be null for any selector, since a null reference passes every cast. Only target must be
     * non-null, because each case calls a method on it.
     */
    public final Object argument;
    public final int selector;

    public PairClickListener(Object target, Object argument, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                ((EtablissementAdapter) target).selectGroup((GroupList) argument, v);
                return;
            case 1:
                ((RequestDetailFragment) target).onDialogOkClick((SimpleDialog) argument, v);
                return;
            case 2:
                ((PricingAdapter) target).onVoirPlusClick((March) argument, v);
                return;
            case 3:
                ((BaseFragment) target).errorDismissAndBack((SimpleDialog) argument, v);
                return;
            case 4:
                ((DashboardFragment) target).onPositiveNotificationClick((SimpleDialog) argument, v);
                return;
            case 5:
                ((ProfileFragment) target).deleteAccount((SimpleDialog) argument, v);
                return;
            case 6:
                ((SimFinEditNameFragment) target).onSaveDialogOkClick((SimpleDialog) argument, v);
                return;
            // Any selector outside 0 to 6 arrives here, so for example both 7 and 99 call
            // confirmRemove.
            default:
                ((SuiviParcelAdapter) target).confirmRemove((SuiviParcelResult) argument, v);
                return;
        }
    }
}
