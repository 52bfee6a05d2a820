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
     * Held as Object so one class serves every handler. Only the cast in onClick checks its type,
     * so a target that doesn't match selector throws ClassCastException on the click, not at
     * construction. A null target passes the cast and reaches the handler as null.
     */
    public final Object target;
    /**
     * Set once in the constructor. Values 0 to 28 each pick one case, and any other value,
     * negative or above 28, goes to the default branch. Renumbering a case changes which handler
     * every existing listener built with that number reaches.
     */
    public final int selector;

    public FragmentClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Each case returns at once, so exactly one handler runs per click.
        switch (selector) {
            case 0:
                DemandeFinanceFragment.invokeNewRequestClick((DemandeFinanceFragment) target, v);
                return;
            case 1:
                NewRequestFragment.openDatePicker((NewRequestFragment) target, v);
                return;
            case 2:
                ProductFragment.onTitleClick((ProductFragment) target, v);
                return;
            case 3:
                RequestDetailFragment.onPhoneClick((RequestDetailFragment) target, v);
                return;
            case 4:
                CameraActivity.onBackClick((CameraActivity) target, v);
                return;
            case 5:
                ChooseLanguageActivity.onArabicClicked((ChooseLanguageActivity) target, v);
                return;
            case 6:
                MainActivity.onNavigationButtonClicked((MainActivity) target, v);
                return;
            case 7:
                SimFinResultFragment.showPopupMenu((SimFinResultFragment) target, v);
                return;
            case 8:
                SimulationFinancResuActivity.showCancelConfirmation((SimulationFinancResuActivity) target, v);
                return;
            case 9:
                UserGuidActivity.invokeSkipClick((UserGuidActivity) target, v);
                return;
            case 10:
                AthmarSpinner.onSpinnerClick((AthmarSpinner) target, v);
                return;
            case 11:
                CGUDialog.onCguClick((CGUDialog) target, v);
                return;
            case 12:
                EditCostDialog.onDismissClick((EditCostDialog) target, v);
                return;
            case 13:
                SimFinFiltreDialog.onDismissClick((SimFinFiltreDialog) target, v);
                return;
            case 14:
                SupportedIllnessDialog.onPositiveButtonClick((SupportedIllnessDialog) target, v);
                return;
            case 15:
                // Any subclass of BaseFragment passes this cast, unlike the other cases, which
                // need their named class.
                BaseFragment.onDrawerClick((BaseFragment) target, v);
                return;
            case 16:
                CreateAccountStep1Fragment.handleNextButtonClick((CreateAccountStep1Fragment) target, v);
                return;
            case 17:
                CreateAccountStep3Fragment.onSkipClick((CreateAccountStep3Fragment) target, v);
                return;
            case 18:
                CreateAccountStep5Fragment.onCguClick((CreateAccountStep5Fragment) target, v);
                return;
            case 19:
                NPKCultureFragment.onTitleLayoutClick((NPKCultureFragment) target, v);
                return;
            case 20:
                RecommNPKInfoParceFragment.openDrawParcelle((RecommNPKInfoParceFragment) target, v);
                return;
            case 21:
                RecommNPKListFragment.onNewClick((RecommNPKListFragment) target, v);
                return;
            case 22:
                RecommNPKLocationFragment.onNextClickForward((RecommNPKLocationFragment) target, v);
                return;
            case 23:
                SimFinAnalyseFragment.onSaveClick((SimFinAnalyseFragment) target, v);
                return;
            case 24:
                SimFinEditNameFragment.onCancelClick((SimFinEditNameFragment) target, v);
                return;
            case 25:
                SimFinancActivity.onBackButtonClick((SimFinancActivity) target, v);
                return;
            case 26:
                BaseLocationFragment.onNextButtonClick((BaseLocationFragment) target, v);
                return;
            case 27:
                PreviewVideoDialog.onCloseClicked((PreviewVideoDialog) target, v);
                return;
            case 28:
                SuiviParcelCreationActivity.onCloseIconClick((SuiviParcelCreationActivity) target, v);
                return;
            // Catches selector 29 and every value not listed above. An out-of-range selector
            // reaches onYesClick and then throws ClassCastException unless target is a
            // SuiviParcelEditNameFragment.
            default:
                SuiviParcelEditNameFragment.onYesClick((SuiviParcelEditNameFragment) target, v);
                return;
        }
    }
}
