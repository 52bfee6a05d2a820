/*
 * Dispatches a click to one of thirty handlers on the object held in target, chosen by the fixed
 * selector. Values 0 to 28 each name a type, and every other value goes to
 * SuiviParcelEditNameFragment. Every case except 10 is an instance call on target after a cast;
 * selector 10 instead hands the cast target to a static AthmarSpinner method. The listener holds
 * only its two final fields, and the clicked view is the only per-click input.
 */
package app.click;

import android.view.View;

import ma.ocp.athmar.demande_financement.DemandeFinanceFragment;
import ma.ocp.athmar.demande_financement.NewRequestFragment;
import ma.ocp.athmar.demande_financement.ProductFragment;
import ma.ocp.athmar.demande_financement.RequestDetailFragment;
import ma.ocp.athmar.dr_crops.ui.CameraActivity;
import ma.ocp.athmar.ui.activity.ChooseLanguageActivity;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.activity.SimFinResultFragment;
import ma.ocp.athmar.ui.activity.SimulationFinancResuActivity;
import ma.ocp.athmar.ui.activity.UserGuidActivity;
import ma.ocp.athmar.ui.custem.AthmarSpinner;
import ma.ocp.athmar.ui.dialog.CGUDialog;
import ma.ocp.athmar.ui.dialog.EditCostDialog;
import ma.ocp.athmar.ui.dialog.SimFinFiltreDialog;
import ma.ocp.athmar.ui.dialog.SupportedIllnessDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep1Fragment;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep3Fragment;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep5Fragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.NPKCultureFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKInfoParceFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKListFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKLocationFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinAnalyseFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinEditNameFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivity;
import ma.ocp.athmar.ui.fragment.suiviparcel.BaseLocationFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.PreviewVideoDialog;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelCreationActivity;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelEditNameFragment;

// Routes a click to the static handler picked by selector, passing the target along.
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Declared as Object so one class can serve all thirty target types. The cast in onClick must
     * match the selector, or the click throws ClassCastException. A null target throws
     * NullPointerException in every case except 10, where null is passed on to the static method.
     */
    public final Object target;
    public final int selector;

    /**
     * Nothing is checked here. Any selector and target are accepted, and a mismatch only shows on
     * the first click.
     */
    public FragmentClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Each case returns right after its call, so exactly one handler runs per click. For
        // example, a listener built with selector 6 casts target to MainActivity and calls
        // toggleDrawer with the clicked view.
        switch (selector) {
            case 0:
                ((DemandeFinanceFragment) target).openNewRequest(v);
                return;
            case 1:
                ((NewRequestFragment) target).openDatePicker(v);
                return;
            case 2:
                ((ProductFragment) target).onTitleClick(v);
                return;
            case 3:
                ((RequestDetailFragment) target).onPhoneClick(v);
                return;
            // Cases 4, 9, 25, 26 and 27 call methods that take no arguments, so the clicked view
            // is dropped for them.
            case 4:
                ((CameraActivity) target).close();
                return;
            case 5:
                ((ChooseLanguageActivity) target).applyArabic(v);
                return;
            case 6:
                ((MainActivity) target).toggleDrawer(v);
                return;
            case 7:
                ((SimFinResultFragment) target).showPopupMenu(v);
                return;
            case 8:
                ((SimulationFinancResuActivity) target).showCancelConfirmation(v);
                return;
            case 9:
                ((UserGuidActivity) target).endUserGuideAction();
                return;
            // Unlike the other cases, target here is passed as the first argument of a static
            // AthmarSpinner method rather than receiving the call.
            case 10:
                AthmarSpinner.onSpinnerClick((AthmarSpinner) target, v);
                return;
            case 11:
                ((CGUDialog) target).onCguClick(v);
                return;
            case 12:
                ((EditCostDialog) target).onDismissClick(v);
                return;
            case 13:
                ((SimFinFiltreDialog) target).onDismissClick(v);
                return;
            case 14:
                ((SupportedIllnessDialog) target).onPositiveButtonClick(v);
                return;
            case 15:
                ((BaseFragment) target).headerOpenDrawer(v);
                return;
            case 16:
                ((CreateAccountStep1Fragment) target).handleNextButtonClick(v);
                return;
            case 17:
                ((CreateAccountStep3Fragment) target).onSkipClick(v);
                return;
            case 18:
                ((CreateAccountStep5Fragment) target).onCguClick(v);
                return;
            case 19:
                ((NPKCultureFragment) target).onTitleLayoutClick(v);
                return;
            case 20:
                ((RecommNPKInfoParceFragment) target).openDrawParcelle(v);
                return;
            case 21:
                ((RecommNPKListFragment) target).onNewClick(v);
                return;
            case 22:
                ((RecommNPKLocationFragment) target).onNextClickForward(v);
                return;
            case 23:
                ((SimFinAnalyseFragment) target).saveAnalysis(v);
                return;
            case 24:
                ((SimFinEditNameFragment) target).onCancelClick(v);
                return;
            case 25:
                ((SimFinancActivity) target).finish();
                return;
            case 26:
                ((BaseLocationFragment) target).nextClick();
                return;
            case 27:
                ((PreviewVideoDialog) target).dismiss();
                return;
            case 28:
                ((SuiviParcelCreationActivity) target).onCloseIconClick(v);
                return;
            // Catches selectors below 0 and above 28 alike, such as 29 or -1, so some handler
            // always runs. Target must then be a SuiviParcelEditNameFragment.
            default:
                ((SuiviParcelEditNameFragment) target).handleYesClick(v);
                return;
        }
    }
}
