/*
 * Dispatches a click to one of twenty-seven handlers on the object in target, chosen by the
 * selector fixed at construction. Values 0 to 25 each name a type, and any other value reaches
 * WeatherChangeLocationFragment. Most cases cast target and call a method on it with the clicked
 * view. Case 25 and the default instead pass the cast target and the view to a static method of
 * that same class, and cases 4 and 17 call methods that take no view.
 */
package app.click;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import ma.ocp.athmar.demande_financement.NewRequestFragment;
import ma.ocp.athmar.demande_financement.RequestDetailFragment;
import ma.ocp.athmar.dr_crops.ui.CameraActivity;
import ma.ocp.athmar.ui.activity.ChooseLanguageActivity;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.activity.SimulationFinancResuActivity;
import ma.ocp.athmar.ui.adapter.FinSimAdapter;
import ma.ocp.athmar.ui.adapter.UserGuideAdapter;
import ma.ocp.athmar.ui.dialog.LegalNoticeDialog;
import ma.ocp.athmar.ui.dialog.SimFinFiltreDialog;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep3Fragment;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep5Fragment;
import ma.ocp.athmar.ui.fragment.parcelle.DrawParcelleFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKInfoParceFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKListFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKLocationFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKRegResultFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.FinSimListFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinEditNameFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivity;
import ma.ocp.athmar.ui.fragment.suiviparcel.BaseLocationFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelCreationActivity;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelEditNameFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.adapter.SuiviParcelAdapter;
import ma.ocp.athmar.ui.text_to_speech.TextToSpeechStep3Fragment;
import ma.ocp.athmar.weather.WeatherChangeLocationFragment;

// Routes a click to the static handler picked by selector, passing the target along.
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Held as Object so any of the listed types fits. A null target throws NullPointerException in
     * every instance-call case, while case 25 and the default pass null on to their static method.
     */
    public final Object target;
    public final int selector;

    /**
     * Parameters are stored as given, with no check that target matches the selector. A mismatch
     * appears only as a ClassCastException on click.
     */
    public ViewClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The switch runs once per click and each case returns, so no two handlers run together.
        // For example, selector 12 casts target to DrawParcelleFragment and calls onConfirmClick.
        switch (selector) {
            case 0:
                ((NewRequestFragment) target).onSelectProductClick(v);
                return;
            case 1:
                ((RequestDetailFragment) target).onCancelClick(v);
                return;
            case 2:
                ((CameraActivity) target).openMainScreen(v);
                return;
            case 3:
                ((ChooseLanguageActivity) target).applyFrench(v);
                return;
            case 4:
                // This case casts target to PopupMenu, not to MainActivity, so a listener built with
                // selector 4 must hold a PopupMenu instance.
                ((PopupMenu) target).show();
                return;
            case 5:
                ((SimulationFinancResuActivity) target).onSaveClick(v);
                return;
            case 6:
                ((FinSimAdapter) target).onDeleteClicked(v);
                return;
            // Here the listener forwards to another onClick method, on UserGuideAdapter, handing
            // over the same view it received.
            case 7:
                ((UserGuideAdapter) target).onClick(v);
                return;
            case 8:
                ((LegalNoticeDialog) target).onDismissClick(v);
                return;
            case 9:
                ((SimFinFiltreDialog) target).onValidateClick(v);
                return;
            case 10:
                ((CreateAccountStep3Fragment) target).onSaveClick(v);
                return;
            case 11:
                ((CreateAccountStep5Fragment) target).onNextButtonClick(v);
                return;
            case 12:
                ((DrawParcelleFragment) target).onConfirmClick(v);
                return;
            case 13:
                ((RecommNPKInfoParceFragment) target).clearAreaText(v);
                return;
            case 14:
                ((RecommNPKListFragment) target).onLaunchClick(v);
                return;
            case 15:
                ((RecommNPKLocationFragment) target).onEditLocationClick(v);
                return;
            case 16:
                ((RecommNPKRegResultFragment) target).onNextActionClick(v);
                return;
            // The view is not forwarded in this case because nextClick takes no arguments.
            case 17:
                ((FinSimListFragment) target).nextClick();
                return;
            case 18:
                ((SimFinEditNameFragment) target).onSaveClick(v);
                return;
            case 19:
                ((SimFinancActivity) target).onCancelButtonClick(v);
                return;
            case 20:
                ((BaseLocationFragment) target).onEditClick(v);
                return;
            case 21:
                ((SuiviParcelCreationActivity) target).onBackIconClick(v);
                return;
            case 22:
                ((SuiviParcelEditNameFragment) target).handleCancelClick(v);
                return;
            case 23:
                ((SuiviParcelFragment) target).onStopFollowConfirmClicked(v);
                return;
            case 24:
                ((SuiviParcelAdapter) target).dismissDialog(v);
                return;
            // Target is the first argument of a static method here rather than the receiver. The
            // cast must still succeed, but a null target is not dereferenced in this class.
            case 25:
                TextToSpeechStep3Fragment.closeOnboarding((TextToSpeechStep3Fragment) target, v);
                return;
            // Reached by any selector outside 0 to 25, such as 26 or -1, and follows the same
            // static pattern as case 25.
            default:
                WeatherChangeLocationFragment.confirmSelection((WeatherChangeLocationFragment) target, v);
                return;
        }
    }
}
