/*
 * Lets the user name an NPK simulation and saves it to the server. init unwraps the simulation
 * input and up to two spec responses and pre-fills the name field. A save tap is debounced,
 * validated, copies spec formulas into the input and sends one save request. onResponse parses a
 * boolean result; when it carries no error message a success dialog opens and an event is logged,
 * and onSaveSuccessConfirm closes the host activity.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import app.click.DialogPairClickListener;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.parceler.Parcels;

import java.lang.reflect.Type;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK;
import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class RecommNPKEditNameFragment extends BaseFragment {

    private NpkSimulatorInput mNPK;
    private TextToSpeechTextInputEditText nameTextInputEditText;
    /**
     * Computed NPK spec; when present, its formulas, dose, unit and needs are copied into mNPK
     * before saving, and its stage data is sent as JSON.
     */
    private ResponseSpecNPK responseSpecNPK;
    /**
     * Regional spec, used only for its stage JSON; either spec may be null, and its JSON fields
     * are then sent as null.
     */
    private ResponseSpecNPK responseSpecNPKReg;

    public static RecommNPKEditNameFragment newInstance(NpkSimulatorInput npkInput, ResponseSpecNPK responseSpecNPK, ResponseSpecNPK responseSpecNPKReg) {
        RecommNPKEditNameFragment fragment = new RecommNPKEditNameFragment();
        Bundle bundle = new Bundle ();
        bundle.putParcelable ("NpkSimulatorInput", Parcels.wrap(npkInput));
        bundle.putParcelable ("ResponseSpecNPK", Parcels.wrap(responseSpecNPK));
        bundle.putParcelable ("ResponseSpecNPKReg", Parcels.wrap(responseSpecNPKReg));
        fragment.setArguments (bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate (R.layout.fragment_recomm_npk_edit_name, container, false);
        setActionHeader (9003);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        init ();
    }

    private void init() {
        Bundle arg = getArguments ();
        mNPK = (NpkSimulatorInput) Parcels.unwrap(arg.getParcelable ("NpkSimulatorInput"));
        responseSpecNPK = (ResponseSpecNPK)Parcels.unwrap(arg.getParcelable ("ResponseSpecNPK"));
        responseSpecNPKReg = (ResponseSpecNPK)Parcels.unwrap(arg.getParcelable ("ResponseSpecNPKReg"));
        nameTextInputEditText = mView.findViewById (R.id.nameTextInputEditText);
        // Pre-fills the name with the culture name so the user can save without typing.
        nameTextInputEditText.setText (mNPK.getCultureName ());
        mView.findViewById (R.id.cancelButton).setOnClickListener (v -> mContext.onBackPressed ());
        AthmarBlueButton validButton = mView.findViewById (R.id.yesButton);
        validButton.setOnClickListener (v -> onSaveNameClick (v));
    }

    private void onSaveNameClick(View v) {
        // Ignores taps less than 1000 ms after the last accepted one: a tap at 5000 ms followed by
        // one at 5600 ms only saves once, since 600 < 1000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (checkInputs ()) {
            callSaveNPKSimAction();
        }
    }

    private boolean checkInputs() {
        boolean valid = true;
        // Only an empty name is rejected; the field shows the required-field error and no request
        // is sent.
        if(TextUtils.isEmpty(nameTextInputEditText.getText())) {
            nameTextInputEditText.setError(getString(R.string.general_required_field));
            valid = false;
        }
        return valid;
    }

    private void callSaveNPKSimAction() {
        // The name is stored on mNPK first, because the request below reads it back through
        // getName.
        mNPK.setName (nameTextInputEditText.getText ().toString ());
        // Without a computed spec the formula, dose, unit and need fields keep whatever values
        // mNPK already held.
        if (responseSpecNPK != null) {
            mNPK.setN (responseSpecNPK.getData ().getNpk ().getFormulaN ());
            mNPK.setP (responseSpecNPK.getData ().getNpk ().getFormulaP ());
            mNPK.setK (responseSpecNPK.getData ().getNpk ().getFormulaK ());
            mNPK.setUnit (responseSpecNPK.getData ().getNpk ().getUnit ());
            mNPK.setDose (responseSpecNPK.getData ().getNpk ().getDose ());
            mNPK.setnNeed (responseSpecNPK.getData ().getNpk ().getFormulaNeedN());
            mNPK.setpNeed (responseSpecNPK.getData ().getNpk ().getFormulaNeedP());
            mNPK.setkNeed (responseSpecNPK.getData ().getNpk ().getFormulaNeedK());
        }
        Gson gson = Utils.getGsonWithoutExposeAnnotation ();
        String irrigationSystem = mNPK.getIrrigationFertiliSystem();
        // Every irrigation system code is sent as "IRR_TRA"
        String irrigationSystFormated = null;
        // The check is case-insensitive and matches a substring: "irr_goutte" contains "IRR" and
        // is sent as "IRR_TRA", while a code without "IRR" is sent unchanged.
        if(irrigationSystem.toUpperCase().contains("IRR")){
            irrigationSystFormated = "IRR_TRA";
        }
        else irrigationSystFormated = irrigationSystem;
        // Builds the save mutation from every simulation field and the four optional stage JSON
        // strings; the reply is routed to onResponse.
        serverRequest(ApiUtils.getAPINPK2(mContext),
                GraphQlRequest.saveNPK(getContext(), 1, mNPK.getUserId(), mNPK.getCultureId(),
                        mNPK.getTownId(), mNPK.getArea(), mNPK.getYield(),
                        mNPK.getName(), mNPK.getnRegional(), mNPK.getpRegional(), mNPK.getkRegional(),
                        mNPK.getDoseRegional(), mNPK.getUnitRegional(), mNPK.getnNeed(), mNPK.getpNeed(), mNPK.getkNeed(),
                        mNPK.getN(), mNPK.getP(), mNPK.getK(), mNPK.getDose(), mNPK.getFarming().getRdtunite(),
                        responseSpecNPK == null ? null : gson.toJson(responseSpecNPK.getData().getNpk().getFormulaNpkStade()),
                        responseSpecNPK == null ? null : gson.toJson(responseSpecNPK.getData().getNpk().getFormulaNeedNpkStade()),
                        responseSpecNPKReg == null ? null : gson.toJson(responseSpecNPKReg.getData().getNpk().getFormulaNpkStade()),
                        responseSpecNPKReg == null ? null : gson.toJson(responseSpecNPKReg.getData().getNpk().getFormulaNeedNpkStade())
                        , mNPK.getAnalysisSolId(), irrigationSystFormated), true, 9002, false, true);
    }

    @Override
    public void onResponse(String res, boolean isFromCache, int action) {
        super.onResponse(res, isFromCache, action);
        // A TypeToken keeps the generic argument, which a plain class literal would lose to
        // erasure, so Gson can build the nested boolean result.
        Type type = new TypeToken<ApiGenericResponse<ApiDataBooleanResponse>>(){}.getType();
        ApiGenericResponse<ApiDataBooleanResponse> responseSaveNPK = (ApiGenericResponse<ApiDataBooleanResponse>) Utils.getGson().fromJson(res, type);
        onResponseSaveNPKSimAction(responseSaveNPK);
    }

    private void onResponseSaveNPKSimAction(ApiGenericResponse<ApiDataBooleanResponse> responseSaveNPK) {
        // A null error message is the success signal; when a message is present this method shows
        // nothing and logs nothing.
        if (responseSaveNPK.getData().getResult().getErrorMessage() == null) {
            SimpleDialog simpleDialog = new SimpleDialog (mContext);
            simpleDialog.setCancelable(false);
            simpleDialog.setDialogIcon(R.drawable.ic_dialog_success)
                    .setDialogTitle(R.string.dialog_save_npk_title)
                    .setDialogMessage(R.string.dialog_save_npk_message)
                    .setPositiveAction(R.string.general_ok, new DialogPairClickListener(this, simpleDialog, 3))
                    .show();
            logEvent(getString(R.string.npk_saved), null);
        }
    }

    public void onSaveSuccessConfirm(SimpleDialog simpleDialog, View v) {
        // Disables the pressed view first so a second tap cannot call finish again before the
        // activity closes.
        v.setEnabled(false);
        mContext.finish ();
        simpleDialog.dismiss();
    }
}
