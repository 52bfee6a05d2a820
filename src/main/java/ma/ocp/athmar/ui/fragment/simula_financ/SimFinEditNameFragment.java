/*
 * This is the final step of a financial simulation: the user names the simulation and saves it.
 * The SimFinInfo gathered earlier arrives in the fragment arguments together with an edit flag. In
 * edit mode a single update request (id 9006) is sent. Otherwise an NPK recommendation is saved
 * first through the NPK2 service (id 1), and its returned id is then used to create the financial
 * simulation (id 2). Replies 2 and 9006 end in a success dialog whose OK button closes the
 * activity. The formatted values live in fields because the create request reuses them after the
 * first reply.
 */
package ma.ocp.athmar.ui.fragment.simula_financ;

import app.click.PairClickListener;
import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.parceler.Parcels;

import java.lang.reflect.Type;
import java.util.Locale;

import com.google.gson.reflect.TypeToken;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.response_spec_npk2.Npk;
import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.bo.SimFinInfo;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;

public class SimFinEditNameFragment extends BaseFragment {

    private SimFinInfo mSimFinInfo;

    private boolean isEdit;
    private TextToSpeechTextInputEditText nameTextInputEditText;
    /**
     * Soil values stay null when no analysis is present. The NPK strings start as the literal text
     * "null", so that text is what the requests receive when getSpecNPK is null.
     */
    public String mSoil = null;
    public String pSoil = null;
    public String kSoil = null;
    public String n = "null";
    public String p = "null";
    public String k = "null";
    public String nNeed = "null";
    public String pNeed = "null";
    public String kNeed = "null";
    public String dose = "null";
    public String unit = "null";
    /**
     * Regional values stay null without an NpkProvince. The update and create requests concatenate
     * them with "", which turns null into "null", while saveNPK receives them as they are.
     */
    public Integer nRegional = null;
    public Integer pRegional = null;
    public Integer kRegional = null;
    public Double doseRegional = null;
    public String unitRegional = null;
    /**
     * The irrigation system code is set only in the new-simulation path, and the create request
     * reuses it after reply 1.
     */
    public String irrSYS ;



    /**
     * SimFinInfo is wrapped with Parceler so that init can unwrap it from the same "SimFinInfo"
     * key.
     */
    public static SimFinEditNameFragment newInstance(SimFinInfo mSimFinInfo, boolean isEdit) {
        SimFinEditNameFragment fragment = new SimFinEditNameFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SimFinInfo", Parcels.wrap(mSimFinInfo));
        bundle.putBoolean("PARAM_IS_EDIT", isEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * init
     */
    private void init() {
        Bundle bundle = getArguments();


        mSimFinInfo = (SimFinInfo) Parcels.unwrap(bundle.getParcelable("SimFinInfo"));
        isEdit = bundle.getBoolean("PARAM_IS_EDIT", false);

        nameTextInputEditText = mView.findViewById(R.id.nameTextInputEditText);
        // Prefills the field with the saved name when there is one, and otherwise with the
        // farming's name as a default.
        if (mSimFinInfo.getName() != null) {
            nameTextInputEditText.setText(mSimFinInfo.getName());
        } else {
            nameTextInputEditText.setText(mSimFinInfo.getFarming().getName());
        }
        ((AthmarBlueButton) mView.findViewById(R.id.yesButton)).setOnClickListener(new ViewClickListener(this, 18));

        mView.findViewById(R.id.cancelButton).setOnClickListener(new FragmentClickListener(this, 24));
    }

    public void onSaveClick(View v) {
        // Debounce: a tap within 1000 ms of the last accepted tap is dropped. With an accepted tap
        // at 5000 ms, a tap at 5600 is ignored (600 < 1000) and one at 6100 is accepted (1100
        // since 5000), because mLastClickTime only moves on accepted taps.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if (checkInputs())
            callSaveSimFinAction();
    }

    public void onCancelClick(View v) {
        mContext.finish();
    }

    private boolean checkInputs() {
        boolean isReady = true;
        // TextUtils.isEmpty treats both null and zero-length text as empty; the field then shows
        // the required-field error and saving is skipped.
        if (TextUtils.isEmpty(nameTextInputEditText.getText())) {
            nameTextInputEditText.setError(getString(R.string.general_required_field));
            isReady = false;
        }
        return isReady;
    }

    private void callSaveSimFinAction() {
        // Two decimals with Locale.ENGLISH force a dot separator, so 1.5 becomes "1.50". pSoil and
        // kSoil are formatted whenever MoSoil is present.
        if (mSimFinInfo.getSoilAnalysisResult() != null && mSimFinInfo.getSoilAnalysisResult().getMoSoil() != null) {
            mSoil = String.format(Locale.ENGLISH, "%.2f", mSimFinInfo.getSoilAnalysisResult().getMoSoil());
            pSoil = String.format(Locale.ENGLISH, "%.2f", mSimFinInfo.getSoilAnalysisResult().getpSoil());
            kSoil = String.format(Locale.ENGLISH, "%.2f", mSimFinInfo.getSoilAnalysisResult().getkSoil());
        }

        if (mSimFinInfo.getSpecNPK() != null) {
            // The formula and need values are written as whole numbers, while dose gets two
            // decimals like the soil values.
            n = String.format(Locale.ENGLISH, "%d", mSimFinInfo.getSpecNPK().getFormulaN());
            p = String.format(Locale.ENGLISH, "%d", mSimFinInfo.getSpecNPK().getFormulaP());
            k = String.format(Locale.ENGLISH, "%d", mSimFinInfo.getSpecNPK().getFormulaK());
            nNeed = String.format(Locale.ENGLISH, "%d", mSimFinInfo.getSpecNPK().getFormulaNeedN());
            pNeed = String.format(Locale.ENGLISH, "%d", mSimFinInfo.getSpecNPK().getFormulaNeedP());
            kNeed = String.format(Locale.ENGLISH, "%d", mSimFinInfo.getSpecNPK().getFormulaNeedK());
            dose = String.format(Locale.ENGLISH, "%.2f", mSimFinInfo.getSpecNPK().getDose());
            unit = mSimFinInfo.getSpecNPK().getUnit();
        }

        if (mSimFinInfo.getNpkProvince() != null) {
            // The regional formula is read as three dash-separated integers, so "10-20-30" gives
            // 10, 20 and 30. The dose is rounded to two decimals through format and parse, so
            // 2.456 becomes 2.46.
            nRegional = Integer.parseInt(mSimFinInfo.getNpkProvince().getFormula().split("-")[0]);
            pRegional = Integer.parseInt(mSimFinInfo.getNpkProvince().getFormula().split("-")[1]);
            kRegional = Integer.parseInt(mSimFinInfo.getNpkProvince().getFormula().split("-")[2]);
            doseRegional = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", mSimFinInfo.getNpkProvince().getDose()));
            unitRegional = mSimFinInfo.getNpkProvince().getUnit();
        }

        // Editing posts one update keyed by getSimId; its reply comes back as 9006 and goes
        // straight to the success handling.
        if (isEdit) {
            APIInterface mApiService = ApiUtils.getAPIService(mContext);
            serverRequestPost(mApiService, GraphQlRequest.getRequestUpdateSimFin(mContext,
                    mSimFinInfo.getSimId(),
                    mSimFinInfo.getTotalrend().intValue(),
                    ProfileSharedPrefs.getProfileId(mContext),
                    mSimFinInfo.getFarming().getId(),
                    nameTextInputEditText.getText().toString(),
                    mSimFinInfo.getTownId(),
                    mSimFinInfo.getArea(),
                    mSimFinInfo.getYield(),
                    mSoil,
                    pSoil,
                    kSoil,
                    n,
                    p,
                    k,
                    nNeed,
                    pNeed,
                    kNeed,
                    dose,
                    unit,
                    nRegional + "",
                    pRegional + "",
                    kRegional + "",
                    doseRegional + "",
                    unitRegional,
                    mSimFinInfo.getRequest(),
                    mSimFinInfo.getRequestMachinery()), false, 9006, true);
        } else {
             // Any system whose upper-cased code contains "IRR" is sent as "IRR_TRA"; every other
             // code passes through unchanged.
             irrSYS=mSimFinInfo.getIrrigationFertiliSystem();
            if (irrSYS.toUpperCase().contains("IRR")){
                irrSYS="IRR_TRA";
            }
            // Without a spec NPK response every NPK argument is null, and gson.toJson(null) yields
            // the text "null" for the two stage fields.
            Npk npk = null;
            if (mSimFinInfo.getResponseSpecNPK() != null) {
                npk = mSimFinInfo.getResponseSpecNPK().getData().getNpk();
            }

            Gson gson = Utils.getGsonWithoutExposeAnnotation();

            // Saving the NPK recommendation is the first of two calls; reply id 1 in onResponse
            // starts the create request.
            APIInterface mApiService = ApiUtils.getAPINPK2(mContext);
            serverRequest(mApiService, GraphQlRequest.saveNPK(mContext,
                    2,
                    ProfileSharedPrefs.getProfileId(mContext),
                    mSimFinInfo.getFarming().getId(),
                    mSimFinInfo.getTownId(),
                    mSimFinInfo.getArea(),
                    mSimFinInfo.getYield(),
                    "",
                    nRegional,
                    pRegional,
                    kRegional,
                    doseRegional,
                    unitRegional,
                    npk == null ? null : npk.getFormulaNeedN(),
                    npk == null ? null : npk.getFormulaNeedP(),
                    npk == null ? null : npk.getFormulaNeedK(),
                    npk == null ? null : npk.getFormulaN(),
                    npk == null ? null : npk.getFormulaP(),
                    npk == null ? null : npk.getFormulaK(),
                    npk == null ? null : npk.getDose(),
                    npk == null ? null : npk.getUnit(),
                    gson.toJson(npk == null ? null : npk.getFormulaNpkStade()),
                    gson.toJson(npk == null ? null : npk.getFormulaNeedNpkStade()), null, null,
                    mSimFinInfo.getAnalysisSolId(),irrSYS), true, 1, false, true);

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_recomm_npk_edit_name, container, false);
        setActionHeader(9002);
        return mView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onFailure() {
        super.onFailure();

    }

    @Override
    public void onResponse(String response, boolean isFromCache, int operationId) {
        super.onResponse(response, isFromCache, operationId);

        switch (operationId) {
            // This is the reply to saveNPK. With no error message, the returned id becomes
            // finSimId for creating the financial simulation, whose reply comes back as id 2. With
            // an error message nothing further happens here.
            case 1:
                Type type = new TypeToken<ApiGenericResponse<ApiDataBooleanResponse>>() {
                }.getType();
                ApiGenericResponse<ApiDataBooleanResponse> apiDataBooleanResponse = Utils.getGson().fromJson(response, type);
                if (apiDataBooleanResponse.getData().getResult().getErrorMessage() == null) {

                    Integer finSimId = apiDataBooleanResponse.getData().getResult().getId();
                    APIInterface mApiService = ApiUtils.getAPIService(mContext);
                    serverRequestPost(mApiService, GraphQlRequest.getRequestCreateSimFin(mContext,
                            irrSYS,
                            finSimId,
                            mSimFinInfo.getTotalrend().intValue(),
                            ProfileSharedPrefs.getProfileId(mContext),
                            mSimFinInfo.getFarming().getId(),
                            nameTextInputEditText.getText().toString(),
                            mSimFinInfo.getTownId(),
                            mSimFinInfo.getArea(),
                            mSimFinInfo.getYield(),
                            mSoil,
                            pSoil,
                            kSoil,
                            n,
                            p,
                            k,
                            nNeed,
                            pNeed,
                            kNeed,
                            dose,
                            unit,
                            nRegional + "",
                            pRegional + "",
                            kRegional + "",
                            doseRegional + "",
                            unitRegional,
                            mSimFinInfo.getRequest(),
                            mSimFinInfo.getRequestMachinery()), false, 2, true);
                }
                break;
            // Create (2) and update (9006) replies share one parsing path and the same success
            // handling.
            case 2:
            case 9006:
                Type type1 = new TypeToken<ApiGenericResponse<ApiDataBooleanResponse>>() {
                }.getType();
                ApiGenericResponse<ApiDataBooleanResponse> apiDataBooleanResponse1 = Utils.getGson().fromJson(response, type1);
                onResponseSaveNPKSimAction(apiDataBooleanResponse1);
                break;
        }

    }

    private void onResponseSaveNPKSimAction(ApiGenericResponse<ApiDataBooleanResponse> apiDataBooleanResponse) {

        // The loading dialog is closed for both outcomes; only a null error message leads to the
        // success dialog.
        dismissLoadingDialogNow();
        if (apiDataBooleanResponse.getData().getResult().getErrorMessage() == null) {

            // The dialog is not cancelable, so its OK button is the way out; the logged event name
            // depends on isEdit.
            final SimpleDialog dialog = new SimpleDialog(mContext);
            dialog.setCancelable(false);
            dialog.setDialogIcon(R.drawable.ic_dialog_success)
                    .setDialogTitle(R.string.dialog_save_npk_title)
                    .setDialogMessage(R.string.dialog_save_sim_message)
                    .setPositiveAction(R.string.general_ok, new PairClickListener(this, dialog, 6))
                    .show();
            logEvent(getString(isEdit?R.string.update_simulator:R.string.save_simulator), null);
        }
    }

    public void onSaveDialogOkClick(SimpleDialog dialog, View v) {
        // Disabling the button first stops a second tap from finishing the activity again while
        // the dialog is still up.
        v.setEnabled(false);
        mContext.finish();
        dialog.dismiss();
    }
}
