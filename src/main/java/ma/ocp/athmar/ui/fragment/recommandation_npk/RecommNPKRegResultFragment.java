/*
 * Shows the regional NPK fertilizer recommendation for the crop, yield and location passed in as a
 * parcelled NpkSimulatorInput, and lets the user enter a soil analysis of up to three horizons to
 * get a specific recommendation. init sends the regional request, and every reply returns through
 * onResponse. onResponse checks the save-analysis tag 92009 first and otherwise branches on the
 * requestType field, so requestType must be set before each request is sent. Regional results go
 * through regNPKCallBack to the result card and a per-stage request. An entered analysis is
 * validated, saved, then sent by actionSpeci for a specific recommendation.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import app.click.ViewClickListener;
import helpers.ViewInflater;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

import ma.ocp.athmar.AthmarApplication;
import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.response_reg.NpkProvince;
import ma.ocp.athmar.bo.npk.response_reg.ResponseRegNPK;
import ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK;
import ma.ocp.athmar.data.graphql.api.model.ApiDataSoilAnalysisResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.analyse.AnalyserResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisResult;
import ma.ocp.athmar.service.TextToSpeechService;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.adapter.NPKRocomStadeAdapter;
import ma.ocp.athmar.ui.bo.SimFinInfo;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.custem.AthmarTextInputLayout;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinAnalyseFragment;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.ApiUtils;

/**
 * Relies on BaseFragment to run serverRequest calls and hand each reply to onResponse with a tag.
 * The tag is passed on every call, but only 92009 is tested. All other replies are told apart by
 * requestType alone, which makes requestType the shared state that ties each request to its
 * response branch.
 */
public class RecommNPKRegResultFragment extends BaseFragment {


    //region *************  Members *************
    //region Screen Init
    public Float spaceLine;
    /**
     * agePlante, spaceLine and spacePlante are read from the tree-info fields in
     * onNextActionClick, and only while infoArbreLL is visible. actionSpeci then sends them in the
     * three-horizon request; until then they stay null.
     */
    public Float agePlante;
    public Float spacePlante;
    //endregion Screen Init
    //region Analyse
    public Float matOrg, matOrg2, matOrg3; //  humifère
    /**
     * Each group holds one soil measure for horizons one, two and three, taken from the edit texts
     * without suffix, with H2 and with H3. onNextActionClick fills them; optional and second- or
     * third-horizon values fall back to 0 when blank or unparsable. callSaveSoilAnalysis and
     * actionSpeci then send them.
     */
    public Float phosDispo, phosDispo2, phosDispo3; //  Assimilable
    public Float potAss, potAss2, potAss3; //  échangeable
    public Float argile, argile2, argile3; //  %
    public Float caco3Soil, caco3Soil2, caco3Soil3; //  %
    /**
     * cnSoil values are optional in every horizon; checkAnalyseForm only rejects a lone dot for
     * them.
     */
    public Float cnSoil, cnSoil2, cnSoil3;

    /**
     * The tree-info inputs sit inside infoArbreLL. checkAnalyseForm validates them only while that
     * container is visible.
     */
    public TextToSpeechTextInputEditText spaceLineTextInputEditText, spacePlanteTextInputEditText;
    public AthmarTextInputLayout spaceLineTextInputLayout, spacePlanteTextInputLayout;
    public AthmarTextInputLayout agePlanteTextInputLayout;
    public TextToSpeechTextInputEditText agePlanteTextInputEditText;

    /**
     * Fields with the H2 and H3 suffix are bound to the layout ids ending in 2 and 3, and belong
     * to the second and third soil horizons.
     */
    public TextToSpeechTextInputEditText matOrgTextInputEditText, matOrgTextInputEditTextH2, matOrgTextInputEditTextH3;
    public AthmarTextInputLayout matOrgTextInputLayout, matOrgTextInputLayoutH2, matOrgTextInputLayoutH3;
    public TextToSpeechTextInputEditText phosDispoTextInputEditText, phosDispoTextInputEditTextH2, phosDispoTextInputEditTextH3;
    public AthmarTextInputLayout phosDispoTextInputLayout, phosDispoTextInputLayoutH2, phosDispoTextInputLayoutH3;
    public TextToSpeechTextInputEditText potAssTextInputEditText, potAssTextInputEditTextH2, potAssTextInputEditTextH3;
    public AthmarTextInputLayout potAssTextInputLayout, potAssTextInputLayoutH2, potAssTextInputLayoutH3;
    public TextToSpeechTextInputEditText cnSoilTextInputEditText, cnSoilTextInputEditTextH2, cnSoilTextInputEditTextH3;
    public AthmarTextInputLayout cnTextInputLayout, cnTextInputLayoutH2, cnTextInputLayoutH3;
    public TextToSpeechTextInputEditText caco3SoilTextInputEditText, caco3SoilTextInputEditTextH2, caco3SoilTextInputEditTextH3;
    public AthmarTextInputLayout caco3TextInputLayout, caco3TextInputLayoutH2, caco3TextInputLayoutH3;
    public TextToSpeechTextInputEditText argileTextInputEditText, argileTextInputEditTextH2, argileTextInputEditTextH3;
    public AthmarTextInputLayout argileTextInputLayout, argileTextInputLayoutH2, argileTextInputLayoutH3;
    //endregion Analyse

    public NpkSimulatorInput mNPK;
    /**
     * mNPKReg receives farming, yield, region, province, town, town id and irrigation system from
     * mNPK in init. onRegSuccess later gives it a soil result built from the province values, and
     * NPKRegStade reads all of these to ask for per-stage figures.
     */
    public NpkSimulatorInput mNPKReg;
    /**
     * These values are compared only against requestType in onResponse. They are instance fields,
     * so each fragment holds its own copy.
     */
    public final int REQUEST_REG = 9003, REQUEST_REG_STADE = 9007, REQUEST_SPECIFIC_REG = 9005;
    public final int REQUEST_SPECIFIC = 9002, REQUEST_REG_SPEC = 9004;
    /**
     * Starts at REQUEST_REG so that the reply to the regional request sent from init lands in the
     * REQUEST_REG branch of onResponse.
     */
    public  int requestType = REQUEST_REG;

    /**
     * Set only by the REQUEST_REG_STADE branch; it stays null until that reply arrives. It is
     * passed unchanged to the save-name and result screens, so those can receive null if the user
     * moves on first.
     */
    public ResponseSpecNPK responseSpecNPKReg;
    /**
     * Not assigned anywhere in this class. When another caller sets it, callSaveSoilAnalysis takes
     * area and yield from it, and the saved analysis id and the specific response are stored on it
     * rather than on mNPK.
     */
    public SimFinInfo simFinInfo;

    public AthmarBlueButton nextActionButton;
    /**
     * Holds the regional result that updateUi, the speech handler and onNextActionClick read. The
     * REQUEST_REG branch sets it only when the reply carries a province; REQUEST_REG_SPEC replaces
     * it with a province built from the specific response.
     */
    private NpkProvince npkProvince;
    private CardView npkCardView;
    /**
     * ACTION_SAVE sends the next button to the save-name screen. The add-analysis button switches
     * nextAction to ACTION_ANAL, after which the same button validates and saves the analysis;
     * nothing in this class switches it back.
     */
    private static final int ACTION_SAVE = 100, ACTION_ANAL = 101;
    private int nextAction = ACTION_SAVE;

    /**
     * Assigned in init after the first request is sent. The reply can only be handled once init
     * has returned, so the callback exists by the time onResponse uses it.
     */
    public RegNPKCallBack regNPKCallBack;


    /**
     * Configured at the end of init but only given an adapter in the REQUEST_REG_STADE branch, so
     * the stage list stays empty until that reply parses.
     */
    private RecyclerView mRecyclerView;
    private NPKRocomStadeAdapter adapter;
    //endregion Members


    //region *************  Override Methods *************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must exist before init, because every view lookup in init goes through it.
        mView = inflater.inflate(R.layout.fragment_recomm_reg_result_npk, container, false);
        setActionHeader(REQUEST_REG);
        setTitle(getString(R.string.npk_header_resultat_reg));

        // init needs the fragment arguments set by newInstance; it unwraps them before touching
        // any view.
        init();
        return mView;
    }

    @Override
    public void onPageViewed() {
        logEvent(getString(R.string.view_result_npk_regional), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Broadcasts PARAM_NPK_RECOM_ACTION with step 9006 whenever the fragment pauses. onResume
        // sends 9004 and the add-analysis button sends 9005, so any registered receiver sees which
        // of these states the screen is in.
        Intent intent = new Intent();
        intent.setAction("PARAM_NPK_RECOM_ACTION");
        intent.putExtra("PARAM_NPK_STEP", 9006);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including the first one after creation and each return from a
        // screen opened on top of this one.
        Intent intent = new Intent();
        intent.setAction("PARAM_NPK_RECOM_ACTION");
        intent.putExtra("PARAM_NPK_STEP", 9004);
        mContext.sendBroadcast(intent);
    }

    //endregion Override Methods

    //region *************  BaseFragment Methods *************
    @Override
    public void onResponse(String response, boolean isFromCache, int tag) {
        // Super runs first so BaseFragment's own reply handling happens before this class parses
        // the body.
        super.onResponse(response, isFromCache, tag);
        Gson gson = Utils.getGson();
        // The tag is tested before requestType because only callSaveSoilAnalysis passes 92009.
        // This lets the save reply be handled whatever requestType holds at that moment.
        if (tag == 92009) {
            AnalyserResponse analyserResponse = gson.fromJson(response, AnalyserResponse.class);
            // Any missing link in the chain (null body, error flag, no data, no created analysis)
            // closes the loading dialog and stops. The server error text is shown when the reply
            // parsed with an error; otherwise the generic retry message is shown.
            if (analyserResponse == null || analyserResponse.hasError() || analyserResponse.getData() == null
                    || analyserResponse.getData().getCreateSoilAnalysisUser() == null) {
                dismissLoadingDialog();
                showError("", analyserResponse != null && analyserResponse.hasError() ? analyserResponse.getError() : getString(R.string.general_error_try_again));
                return;
            }
            // The new analysis id goes to simFinInfo when it is set and to mNPK otherwise. If both
            // are null it is dropped, but actionSpeci still runs.
            if(simFinInfo!=null) {
                simFinInfo.setAnalysisSolId(analyserResponse.getData().getCreateSoilAnalysisUser().getId());
            }else if(mNPK !=null){
                mNPK.setAnalysisSolId(analyserResponse.getData().getCreateSoilAnalysisUser().getId());
            }
            // Continues the analysis flow: actionSpeci sets requestType to REQUEST_SPECIFIC and
            // either sends the specific request or first reveals the tree-info form.
            actionSpeci();

        } else if (requestType == REQUEST_REG) {
            final ResponseRegNPK responseRegNPK = gson.fromJson(response, ResponseRegNPK.class);
            // On error, updateUi shows whatever npkProvince already holds (dashes on first load),
            // and the next button is hidden so nothing can be saved.
            if (responseRegNPK.hasError()) {
                updateUi();
                dismissLoadingDialog();
                nextActionButton.setVisibility(View.GONE);
                showError(responseRegNPK);
            } else {
                // A null province does not clear an earlier value, so a later updateUi still shows
                // the previous result.
                final NpkProvince province = responseRegNPK.getData().getNpkProvince();
                if (province != null)
                    this.npkProvince = province;
                if (province == null) {
                    updateUi();
                    dismissLoadingDialog();
                } else if (province.getFormula() != null) {
                    responseRegNPK.getData().getNpkProvince().setIsNotFertimap(0);
                    regNPKCallBack.onRegSuccess(responseRegNPK.getData().getNpkProvince());
                } else {
                    mNPK.setIsNotFertimap(1);
                    if (!(this instanceof SimFinAnalyseFragment) && mNPK.getIsNotFertimap() != null &&
                            mNPK.getIsNotFertimap() == 1) {
                        mView.findViewById(R.id.fertiMaImageView).setVisibility(View.INVISIBLE);
                        ((TextView) mView.findViewById(R.id.title2TextView)).setText(R.string.npk_result_form_npk_reg_moyen);
                    }
                    regNPKCallBack.launchRegSpec(responseRegNPK);
                }
            }
        } else if (requestType == REQUEST_REG_SPEC) {
            final ResponseSpecNPK responseSpecNPK = gson.fromJson(response, ResponseSpecNPK.class);
            if (responseSpecNPK.hasError()) {
                regNPKCallBack.onRegFailed(responseSpecNPK);
            } else {
                final double mat_org = npkProvince.getMoSoil(), assimilable = npkProvince.getpSoil(), echangeable = npkProvince.getkSoil();
                final NpkProvince province = new NpkProvince();
                province.setDose(responseSpecNPK.getData().getNpk().getDose());
                province.setFormulePrice(responseSpecNPK.getData().getNpk().getFormulePrice());
                // Joins the three formula parts with dashes, e.g. N 14, P 28, K 14 gives
                // "14-28-14". updateUi, the speech handler and onNextActionClick later split this
                // string on "-" into exactly three parts.
                province.setFormula(responseSpecNPK.getData().getNpk().getFormulaN() + "-" + responseSpecNPK.getData().getNpk().getFormulaP() + "-" + responseSpecNPK.getData().getNpk().getFormulaK());
                province.setMoSoil(mat_org);
                province.setpSoil(assimilable);
                province.setkSoil(echangeable);
                province.setUnit(responseSpecNPK.getData().getNpk().getUnit());
                // Marked as not fertimap so updateUi hides the fertimap image and uses the
                // regional-average title.
                province.setIsNotFertimap(1);
                npkProvince = province;
                regNPKCallBack.onRegSuccess(province);
            }
        } else if (requestType == REQUEST_SPECIFIC) {
            final ResponseSpecNPK responseSpecNPK = gson.fromJson(response, ResponseSpecNPK.class);
            if (responseSpecNPK.hasError()) {
                regNPKCallBack.onRegFailed(responseSpecNPK);
            } else {
                if(simFinInfo !=null) {
                    simFinInfo.setResponseSpecNPK(responseSpecNPK);
                }
                regNPKCallBack.onSpec(responseSpecNPK);
            }
        }else if (requestType == REQUEST_SPECIFIC_REG) {
            final ResponseSpecNPK responseSpecNPK = gson.fromJson(response, ResponseSpecNPK.class);
            if (responseSpecNPK.hasError()) {
                regNPKCallBack.onRegFailed(responseSpecNPK);
            }
        }else if(requestType==REQUEST_REG_STADE){
            responseSpecNPKReg= gson.fromJson(response, ResponseSpecNPK.class);
            try {
                // The stage list is built from the first entry of getFormulaNpkStade only, cast to
                // FormulaNpkStade, together with the full needs list.
                adapter = new NPKRocomStadeAdapter(mContext, null,
                        (FormulaNpkStade) responseSpecNPKReg.getData().getNpk().getFormulaNpkStade().get(0),
                        responseSpecNPKReg.getData().getNpk().getFormulaNeedNpkStade());
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }catch (Exception e){
                e.printStackTrace();
                dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //endregion BaseFragment Methods

    //region *************  Custom Methods *************

    private void init() {
        //region Init Views
        setIconServerErr(R.drawable.ic_dialog_not_found);
        // The key must match the one newInstance uses. mNPK is used throughout, so missing
        // arguments stop init at this line.
        mNPK = Parcels.unwrap(this.getArguments().getParcelable("NpkSimulatorInput"));
        // A separate input object so the regional stage request uses the province soil values and
        // never the user's own analysis stored on mNPK.
        mNPKReg = new NpkSimulatorInput();
        mNPKReg.setFarming(mNPK.getFarming());
        mNPKReg.setYield(mNPK.getYield());
        mNPKReg.setRegion(mNPK.getRegion());
        mNPKReg.setProvince(mNPK.getProvince());
        mNPKReg.setTown(mNPK.getTown());
        mNPKReg.setTownId(mNPK.getTownId());
        mNPKReg.setIrrigationFertiliSystem(mNPK.getIrrigationFertiliSystem());
        //region Analyse
        matOrgTextInputEditText = mView.findViewById(R.id.matOrgTextInputEditText);
        phosDispoTextInputEditText = mView.findViewById(R.id.phosDispoTextInputEditText);
        potAssTextInputEditText = mView.findViewById(R.id.potAssTextInputEditText);

        matOrgTextInputLayout = mView.findViewById(R.id.matOrgTextInputLayout);
        phosDispoTextInputLayout = mView.findViewById(R.id.phosDispoTextInputLayout);
        potAssTextInputLayout = mView.findViewById(R.id.potAssTextInputLayout);

        cnTextInputLayout = mView.findViewById(R.id.cnTextInputLayout);
        caco3TextInputLayout = mView.findViewById(R.id.caco3TextInputLayout);
        argileTextInputLayout = mView.findViewById(R.id.argileTextInputLayout);

        cnSoilTextInputEditText = mView.findViewById(R.id.cnSoilTextInputEditText);
        argileTextInputEditText = mView.findViewById(R.id.argileTextInputEditText);
        caco3SoilTextInputEditText = mView.findViewById(R.id.caco3SoilTextInputEditText);

        matOrgTextInputEditTextH2 = mView.findViewById(R.id.matOrgTextInputEditText2);
        phosDispoTextInputEditTextH2 = mView.findViewById(R.id.phosDispoTextInputEditText2);
        potAssTextInputEditTextH2 = mView.findViewById(R.id.potAssTextInputEditText2);

        agePlanteTextInputLayout =  mView.findViewById(R.id.agePlanteTextInputLayout);
        spaceLineTextInputLayout = mView.findViewById(R.id.spaceLineTextInputLayout);
        spacePlanteTextInputLayout = mView.findViewById(R.id.spaceplanteTextInputLayout);

        agePlanteTextInputEditText =  mView.findViewById(R.id.agePlanteTextInputEditText);
        spaceLineTextInputEditText =  mView.findViewById(R.id.spaceLineTextInputEditText);
        spacePlanteTextInputEditText = mView.findViewById(R.id.spaceplanteTextInputEditText);

        matOrgTextInputLayoutH2 = mView.findViewById(R.id.matOrgTextInputLayout2);
        phosDispoTextInputLayoutH2 = mView.findViewById(R.id.phosDispoTextInputLayout2);
        potAssTextInputLayoutH2 = mView.findViewById(R.id.potAssTextInputLayout2);

        cnTextInputLayoutH2 = mView.findViewById(R.id.cnTextInputLayout2);
        caco3TextInputLayoutH2 = mView.findViewById(R.id.caco3TextInputLayout2);
        argileTextInputLayoutH2 = mView.findViewById(R.id.argileTextInputLayout2);

        cnSoilTextInputEditTextH2 = mView.findViewById(R.id.cnSoilTextInputEditText2);
        argileTextInputEditTextH2 = mView.findViewById(R.id.argileTextInputEditText2);
        caco3SoilTextInputEditTextH2 = mView.findViewById(R.id.caco3SoilTextInputEditText2);

        matOrgTextInputEditTextH3 = mView.findViewById(R.id.matOrgTextInputEditText3);
        phosDispoTextInputEditTextH3 = mView.findViewById(R.id.phosDispoTextInputEditText3);
        potAssTextInputEditTextH3 = mView.findViewById(R.id.potAssTextInputEditText3);

        matOrgTextInputLayoutH3 = mView.findViewById(R.id.matOrgTextInputLayout3);
        phosDispoTextInputLayoutH3 = mView.findViewById(R.id.phosDispoTextInputLayout3);
        potAssTextInputLayoutH3 = mView.findViewById(R.id.potAssTextInputLayout3);

        cnTextInputLayoutH3 = mView.findViewById(R.id.cnTextInputLayout3);
        caco3TextInputLayoutH3 = mView.findViewById(R.id.caco3TextInputLayout3);
        argileTextInputLayoutH3 = mView.findViewById(R.id.argileTextInputLayout3);

        cnSoilTextInputEditTextH3 = mView.findViewById(R.id.cnSoilTextInputEditText3);
        argileTextInputEditTextH3 = mView.findViewById(R.id.argileTextInputEditText3);
        caco3SoilTextInputEditTextH3 = mView.findViewById(R.id.caco3SoilTextInputEditText3);

        //endregion Analyse

        nextActionButton = mView.findViewById(R.id.nextActionButton);

        npkCardView = mView.findViewById(R.id.npkCardView);

        ImageView cultureImageView = mView.findViewById(R.id.cultureImageView);
        TextView cultureTextView = mView.findViewById(R.id.cultureTextView);
        TextView adresseTextView = mView.findViewById(R.id.adresseTextView);
        TextView areaTextView = mView.findViewById(R.id.areaTextView);
        TextView avrgRend = mView.findViewById(R.id.rendTextview);
        // Shows the requested yield with the farming's yield unit, formatted by
        // Utils.doubleToString.
        avrgRend.setText(getString(R.string.general_value_unit, Utils.doubleToString(mNPK.getYield()), mNPK.getFarming().getRdtunite()));
        Utils.showImage(mContext, mNPK.getCultureImage(), false, cultureImageView);
        cultureTextView.setText(mNPK.getCultureName());
        // The address line is filled only when a town id is set; it then needs region, province
        // and town objects.
        if (mNPK.getTownId() != null)
            adresseTextView.setText(getString(R.string.npk_result_adresse, mNPK.getRegion().getName(), mNPK.getProvince().getName(), mNPK.getTown().getName()));
        // Area is formatted like yield; the same value later multiplies the dose in updateUi and
        // in the spoken text.
        areaTextView.setText(getString(R.string.npk_result_area, Utils.doubleToString(mNPK.getArea())));


        //region Analyse Textwatcher
        matOrgTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the error instead of leaving a stale message from an earlier
                // value.
                if (!"".equals(s.toString())) {
                    double matiere = 0;
                    try {
                        matiere = Double.parseDouble(matOrgTextInputEditText.getText().toString());
                    } catch (Exception e) {
                    }
                    if (matiere > 100) {
                        matOrgTextInputLayout.setError(getString(R.string.general_check_pounc));
                    } else matOrgTextInputLayout.setError(null);
                } else matOrgTextInputLayout.setError(null);
            }
        });

        // Same live check as the first horizon, applied to the second-horizon organic matter
        // field.
        matOrgTextInputEditTextH2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    double matiere = 0;
                    try {
                        matiere = Double.parseDouble(matOrgTextInputEditTextH2.getText().toString());
                    } catch (Exception e) {
                    }
                    if (matiere > 100) {
                        matOrgTextInputLayoutH2.setError(getString(R.string.general_check_pounc));
                    } else matOrgTextInputLayoutH2.setError(null);
                } else matOrgTextInputLayoutH2.setError(null);
            }
        });

        // Same live check again, for the third-horizon organic matter field.
        matOrgTextInputEditTextH3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    double matiere = 0;
                    try {
                        matiere = Double.parseDouble(matOrgTextInputEditTextH3.getText().toString());
                    } catch (Exception e) {
                    }
                    if (matiere > 100) {
                        matOrgTextInputLayoutH3.setError(getString(R.string.general_check_pounc));
                    } else matOrgTextInputLayoutH3.setError(null);
                } else matOrgTextInputLayoutH3.setError(null);
            }
        });

        // The phosphorus and potassium watchers only clear an error once the field is non-empty.
        // The error itself is set by checkAnalyseForm when the user submits.
        phosDispoTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    phosDispoTextInputLayout.setError(null);
                }
            }
        });

        // Second-horizon phosphorus: clears the submit-time error as soon as any text is typed.
        phosDispoTextInputEditTextH2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    phosDispoTextInputLayoutH2.setError(null);
                }
            }
        });

        phosDispoTextInputEditTextH3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    phosDispoTextInputLayoutH3.setError(null);
                }
            }
        });

        // First-horizon potassium: clears the submit-time error as soon as any text is typed.
        potAssTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    potAssTextInputLayout.setError(null);
                }
            }
        });

        potAssTextInputEditTextH2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    potAssTextInputLayoutH2.setError(null);
                }
            }
        });

        potAssTextInputEditTextH3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    potAssTextInputLayoutH3.setError(null);
                }
            }
        });

        // The clay and CaCO3 watchers only clear errors, never set them. Empty or unparsable text
        // counts as 0 and clears; for example "120" leaves any earlier error in place while "80"
        // clears it.
        argileTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double argile = 0;
                try {
                    argile = Double.parseDouble(argileTextInputEditText.getText().toString());
                } catch (Exception e) {
                }
                if (argile <= 100) {
                    argileTextInputLayout.setError(null);
                }
            }
        });

        argileTextInputEditTextH2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double argile = 0;
                try {
                    argile = Double.parseDouble(argileTextInputEditTextH2.getText().toString());
                } catch (Exception e) {
                }
                if (argile <= 100) {
                    argileTextInputLayoutH2.setError(null);
                }
            }
        });

        argileTextInputEditTextH3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double argile = 0;
                try {
                    argile = Double.parseDouble(argileTextInputEditTextH3.getText().toString());
                } catch (Exception e) {
                }
                if (argile <= 100) {
                    argileTextInputLayoutH3.setError(null);
                }
            }
        });

        // The CaCO3 watchers reuse the local name argile but parse and clear the CaCO3 field and
        // layout.
        caco3SoilTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double argile = 0;
                try {
                    argile = Double.parseDouble(caco3SoilTextInputEditText.getText().toString());
                } catch (Exception e) {
                }
                if (argile <= 100) {
                    caco3TextInputLayout.setError(null);
                }
            }
        });

        caco3SoilTextInputEditTextH2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double argile = 0;
                try {
                    argile = Double.parseDouble(caco3SoilTextInputEditTextH2.getText().toString());
                } catch (Exception e) {
                }
                if (argile <= 100) {
                    caco3TextInputLayoutH2.setError(null);
                }
            }
        });

        caco3SoilTextInputEditTextH3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double argile = 0;
                try {
                    argile = Double.parseDouble(caco3SoilTextInputEditTextH3.getText().toString());
                } catch (Exception e) {
                }
                if (argile <= 100) {
                    caco3TextInputLayoutH3.setError(null);
                }
            }
        });

        //endregion Analyse Textwatcher
        //endregion Init Views

        serverRequest(ApiUtils.getAPIService(mContext),
                GraphQlRequest.getRegNPKRequest(mContext, this.mNPK.getCultureId(), mNPK.getProvince().getId(), mNPK.getTown().getId()),
                false, -1, true, true);

        // Switches the screen from the result view to analysis entry. It hides the result and the
        // second request panel, retitles the screen and broadcasts step 9005. It also relabels the
        // next button and sets nextAction to ACTION_ANAL, so the next button click validates and
        // saves an analysis.
        mView.findViewById(R.id.addAnalBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.findViewById(R.id.analyseLL).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.addAnalBtn).setVisibility(View.GONE);
                mView.findViewById(R.id.resultLayout).setVisibility(View.GONE);
                setTitle(getString(R.string.npk_header_new_analyse));
                updateTitleValue();
                mView.findViewById(R.id.demandeAnaPart2).setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setAction("PARAM_NPK_RECOM_ACTION");
                intent.putExtra("PARAM_NPK_STEP", 9005);
                mContext.sendBroadcast(intent);
                TextView messagetextView = mView.findViewById(R.id.messageTextView);
                nextActionButton.setVisibility(View.VISIBLE);
                nextActionButton.setLabel(getString(R.string.general_calculate));
                messagetextView.setText(getString(R.string.npk_deman_info_analyse));
                nextAction = ACTION_ANAL;
            }
        });

        nextActionButton.setOnClickListener(new ViewClickListener(this, 16));

        // Holds the steps that follow each server reply; onResponse and the private save overload
        // call into it instead of repeating the logic.
        regNPKCallBack = new RegNPKCallBack() {
            @Override
            public void onRegSuccess(NpkProvince npkProvince) {
                // Copies the province's MO, P and K values as floats into mNPKReg before calling
                // NPKRegStade, which reads them to build its request. updateUi reads the
                // npkProvince field, not this parameter; both callers assign that field before
                // calling here.
                mNPKReg.setSoilAnalysisResult(new SoilAnalysisResult());
                mNPKReg.getSoilAnalysisResult().setMoSoil((float)npkProvince.getMoSoil());
                mNPKReg.getSoilAnalysisResult().setpSoil((float)npkProvince.getpSoil());
                mNPKReg.getSoilAnalysisResult().setkSoil((float)npkProvince.getkSoil());
                NPKRegStade();
                dismissLoadingDialog();
                updateUi();
            }

            @Override
            public void onRegFailed(ResponseSpecNPK responseSpecNPK) {
                // Only shows the error. The loading dialog opened for the request is not closed
                // here.
                showError(responseSpecNPK);
            }

            @Override
            public void onSpec(ResponseSpecNPK responseSpecNPK) {
                // Opens the detailed result on top of this screen. It passes the input, the
                // regional province, the user's soil result, the specific response and the
                // per-stage regional response, which is null if that reply has not arrived or
                // failed to parse.
                UtilsFragment.switchFragmentAdd(mContext, RecommNPKResultFragment.newInstance(mNPK, npkProvince, mNPK.getSoilAnalysisResult(), responseSpecNPK,
                        responseSpecNPKReg, false), R.id.contentParent, true, true);
            }

            @Override
            public void launchRegSpec(ResponseRegNPK responseRegNPK) {
                // requestType must change before the request goes out, or the reply would re-enter
                // the REQUEST_REG branch. The province's own MO, P and K values are sent, with
                // zeros in the three following positions, then area and yield.
                requestType = REQUEST_REG_SPEC;
                serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getSpecNPKRequest(mContext, mNPK.getFarming().getId(),
                        responseRegNPK.getData().getNpkProvince().getMoSoil(),
                        responseRegNPK.getData().getNpkProvince().getpSoil(),
                        responseRegNPK.getData().getNpkProvince().getkSoil(),
                        0, 0, 0, mNPK.getArea(), mNPK.getYield()));
            }

            // Stores the created analysis on mNPK, then sets requestType to REQUEST_SPECIFIC so
            // the reply to the spec request below reaches onSpec. The turf, olsen and eau values
            // are passed through unchanged.
            @Override
            public void onAnalyseSuccess(ApiDataSoilAnalysisResponse response, double turf, double olsen, double eau) {
                dismissLoadingDialog();
                mNPK.setAnalysisSolId(response.getResult().getId());
                mNPK.setSoilAnalysisResult(response.getResult());
                requestType = REQUEST_SPECIFIC;
                serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getSpecNPKRequest(mContext,
                        mNPK.getFarming().getId(),
                        response.getResult().getMoSoil(),
                        response.getResult().getpSoil(),
                        response.getResult().getkSoil(),
                        turf, olsen, eau, mNPK.getArea(), mNPK.getYield()));
            }
        };

        //region Demande Analuse Action
        mView.findViewById(R.id.resultCard).setOnClickListener(new View.OnClickListener() {
            // Reads the result card aloud. It joins the titles, the N, P and K values, the dose
            // label and dose, then the quantity sentence built from area, area times dose and the
            // formula. For example area 2, dose 300 and formula "14-28-14" give 600.0. Every dash
            // in that sentence becomes ", ", so the formula is read as three numbers. npkProvince
            // must hold a three-part formula here.
            @Override
            public void onClick(View v) {
                final StringBuilder text = new StringBuilder();
                text.append(((TextView) mView.findViewById(R.id.title1TextView)).getText().toString()).append(" ");
                text.append(((TextView) mView.findViewById(R.id.title2TextView)).getText().toString()).append(" ");
                text.append(((TextView) mView.findViewById(R.id.valueNTextView)).getText().toString()).append(" ");
                text.append(((TextView) mView.findViewById(R.id.valuePTextView)).getText().toString()).append(" ");
                text.append(((TextView) mView.findViewById(R.id.valueKTextView)).getText().toString()).append(". ");
                text.append(((TextView) mView.findViewById(R.id.doseLabelTextView)).getText().toString()).append(" ");
                text.append(((TextView) mView.findViewById(R.id.valueDoseTextView)).getText().toString());
                String trans = getString(R.string.npk_fert_quant, mNPK.getArea() + "", mNPK.getArea() * npkProvince.getDose()+ "",
                        npkProvince.getFormula().split("-")[0] + "-" + npkProvince.getFormula().split("-")[1] + "-" + npkProvince.getFormula().split("-")[2]);
                text.append(trans.replaceAll("-", ", "));
                TextToSpeechService.launch(mContext, text.toString(), new TextToSpeechTextInputEditText.TextToSpeechListener() {
                    @Override
                    public void onCompleted() {
                    }
                });
            }
        });

        // Horizon one and two panels behave as a pair: opening the first hides the second, and
        // closing it shows the second.
        mView.findViewById(R.id.horizon1CardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mView.findViewById(R.id.analyseH1LL).getVisibility() == View.VISIBLE) {
                    mView.findViewById(R.id.analyseH1LL).setVisibility(View.GONE);
                    mView.findViewById(R.id.analyseH2LL).setVisibility(View.VISIBLE);
                } else {
                    mView.findViewById(R.id.analyseH1LL).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.analyseH2LL).setVisibility(View.GONE);
                }
            }
        });

        // Mirror of the horizon-one toggle: opening the second panel hides the first, and closing
        // it shows the first.
        mView.findViewById(R.id.horizon2CardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mView.findViewById(R.id.analyseH2LL).getVisibility() == View.VISIBLE) {
                    mView.findViewById(R.id.analyseH2LL).setVisibility(View.GONE);
                    mView.findViewById(R.id.analyseH1LL).setVisibility(View.VISIBLE);
                } else {
                    mView.findViewById(R.id.analyseH2LL).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.analyseH1LL).setVisibility(View.GONE);
                }
            }
        });

        // Opening the third horizon hides the first two; closing it shows both of them again.
        mView.findViewById(R.id.horizon3CardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mView.findViewById(R.id.analyseH3LL).getVisibility() == View.VISIBLE) {
                    mView.findViewById(R.id.analyseH3LL).setVisibility(View.GONE);
                    mView.findViewById(R.id.analyseH2LL).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.analyseH1LL).setVisibility(View.VISIBLE);
                } else {
                    mView.findViewById(R.id.analyseH3LL).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.analyseH2LL).setVisibility(View.GONE);
                    mView.findViewById(R.id.analyseH1LL).setVisibility(View.GONE);
                }
            }
        });

        // Category 1 farmings get a single-horizon form: the horizon cards are hidden and only the
        // first panel stays visible.
        if(mNPK.getFarming().getCategory()==1){
            initViewAnalyseForAnnFarmer();
        }

        // Set up after the regional request has been sent. This is safe only because that reply is
        // handled after init returns, and the adapter is attached in the REQUEST_REG_STADE branch.
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Hides all three horizon selector cards and forces the first-horizon panel visible. Horizon
     * two and three fields stay empty, and checkAnalyseForm skips them when they are empty.
     */
    private void initViewAnalyseForAnnFarmer() {

        mView.findViewById(R.id.horizon1CardView).setVisibility(View.GONE);
        mView.findViewById(R.id.horizon2CardView).setVisibility(View.GONE);
        mView.findViewById(R.id.horizon3CardView).setVisibility(View.GONE);

        mView.findViewById(R.id.analyseH1LL).setVisibility(View.VISIBLE);

    }

    /**
     * Asks for per-stage figures from the regional soil values in mNPKReg. requestType is set
     * first so the reply reaches the REQUEST_REG_STADE branch. The culture group comes from the
     * static CultureFragment.cultureGroup, so this depends on state set by another screen.
     */
    private void NPKRegStade() {
        requestType = REQUEST_REG_STADE;
        // Category 2 farming and tree culture groups use the multi-horizon request
        if (mNPKReg.getFarming() == null || mNPKReg.getFarming().getCategory() != 2) {
            if (CultureFragment.cultureGroup == null ||
                    (!"OLV".equals(CultureFragment.cultureGroup.getAcronym()) &&
                            !"ROS".equals(CultureFragment.cultureGroup.getAcronym()) &&
                            !"VIN".equals(CultureFragment.cultureGroup.getAcronym()) &&
                            !"FIG".equals(CultureFragment.cultureGroup.getAcronym()) &&
                            !"PAL".equals(CultureFragment.cultureGroup.getAcronym()))) {
                // Single-horizon form: MO, P and K come from the province, with 0F in the
                // positions where actionSpeci sends cnSoil, argile and caco3Soil.
                serverRequestPost2(ApiUtils.getAPINPK2(mContext), GraphQlRequest.getSpecNPK2PlanteRequest(mContext, mNPKReg.getFarming().getId(), mNPKReg.getYield(), mNPKReg.getIrrigationFertiliSystem(), mNPKReg.getSoilAnalysisResult().getMoSoil(),
                        0F, mNPKReg.getSoilAnalysisResult().getpSoil(), mNPKReg.getSoilAnalysisResult().getkSoil(), 0F, 0F), false, REQUEST_REG_STADE, false);
                return;
            }
        }
        // Multi-horizon form: the same regional MO, P and K fill all three horizons, the other
        // measures are 0F, and 15F, 8F and 5F sit where actionSpeci passes agePlante, spaceLine
        // and spacePlante.
        String request = GraphQlRequest.getSpecNPK2Request(
                mContext,
                mNPKReg.getFarming().getId(),
                mNPKReg.getYield(),
                mNPKReg.getIrrigationFertiliSystem(),
                mNPKReg.getSoilAnalysisResult().getMoSoil(), 0F,
                mNPKReg.getSoilAnalysisResult().getpSoil(),
                mNPKReg.getSoilAnalysisResult().getkSoil(), 0F, 0F,
                mNPKReg.getSoilAnalysisResult().getMoSoil(), 0F,
                mNPKReg.getSoilAnalysisResult().getpSoil(),
                mNPKReg.getSoilAnalysisResult().getkSoil(), 0F, 0F,
                mNPKReg.getSoilAnalysisResult().getMoSoil(), 0F,
                mNPKReg.getSoilAnalysisResult().getpSoil(),
                mNPKReg.getSoilAnalysisResult().getkSoil(), 0F, 0F,
                mNPKReg.getRegion().getId(), mNPKReg.getProvince().getId(), mNPKReg.getTown().getId(), 15F, 8F, 5F);
        serverRequest(ApiUtils.getAPINPK2(mContext), request, false, REQUEST_REG_STADE, false, true);
    }


    /**
     * Wraps the input with Parceler under the "NpkSimulatorInput" key, the same key init unwraps.
     */
    public static RecommNPKRegResultFragment newInstance(NpkSimulatorInput npkSimulatorInput) {
        RecommNPKRegResultFragment recommNPKResultFragment = new RecommNPKRegResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("NpkSimulatorInput", Parcels.wrap(npkSimulatorInput));
        recommNPKResultFragment.setArguments(bundle);
        return recommNPKResultFragment;
    }


    /**
     * Handles the next button in both modes. It first stamps the profile id and copies the
     * regional formula and dose into mNPK. Then it either opens the save-name screen or validates
     * the analysis form, reads every field and starts the save.
     */
    public void onNextActionClick(View v) {
        mNPK.setUserId(ProfileSharedPrefs.getProfileId(getContext()));

        if (npkProvince != null && npkProvince.getFormula() != null) {
            // Splits the formula into three integers, e.g. "14-28-14" gives 14, 28 and 14.
            // Integer.valueOf needs each part to be whole-number text.
            mNPK.setnRegional(Integer.valueOf(npkProvince.getFormula().split("-")[0]));
            mNPK.setpRegional(Integer.valueOf(npkProvince.getFormula().split("-")[1]));
            mNPK.setkRegional(Integer.valueOf(npkProvince.getFormula().split("-")[2]));
            mNPK.setDoseRegional(npkProvince.getDose());
            mNPK.setUnitRegional(npkProvince.getUnit());
        }

        if (nextAction == ACTION_SAVE) {
            logEvent(getString(R.string.save_npk_regional), null);
            // Opens the name screen with the per-stage response, which is null if that reply has
            // not arrived.
            UtilsFragment.switchFragmentAdd(mContext, RecommNPKEditNameFragment.newInstance(mNPK, null, responseSpecNPKReg),R.id.contentParent, true,true);
        } else if (nextAction == ACTION_ANAL) {
            if (checkAnalyseForm()) {
                if(mView.findViewById(R.id.infoArbreLL).getVisibility() == View.VISIBLE){
                    // Reached only after checkAnalyseForm returned true. While infoArbreLL is
                    // visible, that check has already refused empty and lone-dot text in these
                    // three fields.
                    agePlante = Float.parseFloat(agePlanteTextInputEditText.getText().toString());
                    spaceLine = Float.parseFloat(spaceLineTextInputEditText.getText().toString());
                    spacePlante = Float.parseFloat(spacePlanteTextInputEditText.getText().toString());
                }
                // Optional first-horizon values (C/N, clay, CaCO3) fall back to 0 when blank or
                // unparsable, so the request always gets a number.
                cnSoil = 0f;
                try{
                    cnSoil = Float.parseFloat(cnSoilTextInputEditText.getText().toString());
                }catch (Exception e){
                    cnSoil = 0.0f;
                }

                argile = 0f;
                try{
                    argile = Float.parseFloat(argileTextInputEditText.getText().toString());
                }catch (Exception e){
                    argile = 0.0f;
                }
                caco3Soil = 0f;
                try{
                    caco3Soil = Float.parseFloat(caco3SoilTextInputEditText.getText().toString());
                }catch (Exception e){
                    caco3Soil = 0.0f;
                }

                // Not guarded, because checkAnalyseForm only returns true after parsing organic
                // matter itself and parsing phosphorus and potassium in
                // controlPhosAndPotassValues.
                matOrg = Float.parseFloat(matOrgTextInputEditText.getText().toString());
                phosDispo = Float.parseFloat(phosDispoTextInputEditText.getText().toString());
                potAss = Float.parseFloat(potAssTextInputEditText.getText().toString());
                // Second- and third-horizon values default to 0 when their fields are left blank;
                // checkAnalyseForm validates them only when a horizon has any filled field.
                cnSoil2 = 0f;
                try{
                    cnSoil2 = Float.parseFloat(cnSoilTextInputEditTextH2.getText().toString());
                }catch (Exception e){
                    cnSoil2 = 0f;
                }
                argile2 = 0f;
                try{
                    argile2 = Float.parseFloat(argileTextInputEditTextH2.getText().toString());
                }catch (Exception e){
                    argile2 = 0f;
                }
                caco3Soil2 = 0f;
                try{
                    caco3Soil2 = Float.parseFloat(caco3SoilTextInputEditTextH2.getText().toString());
                }catch (Exception e){
                    caco3Soil2 = 0f;
                }

                cnSoil3 = 0f;
                try{
                    cnSoil3 = Float.parseFloat(cnSoilTextInputEditTextH3.getText().toString());
                }catch (Exception e){
                    cnSoil3 = 0f;
                }
                argile3 = 0f;
                try{
                    argile3 = Float.parseFloat(argileTextInputEditTextH3.getText().toString());
                }catch (Exception e){
                    argile3 = 0f;
                }
                caco3Soil3 = 0f;
                try{
                    caco3Soil3 = Float.parseFloat(caco3SoilTextInputEditTextH3.getText().toString());
                }catch (Exception e){
                    caco3Soil3 = 0f;
                }

                try{
                    matOrg2 = Float.parseFloat(matOrgTextInputEditTextH2.getText().toString());
                }catch (Exception e){
                    matOrg2 = 0f;
                }
                try{
                    phosDispo2 = Float.parseFloat(phosDispoTextInputEditTextH2.getText().toString());
                }catch (Exception e){
                    phosDispo2 = 0f;
                }
                try{
                    potAss2 = Float.parseFloat(potAssTextInputEditTextH2.getText().toString());
                }catch (Exception e){
                    potAss2 = 0f;
                }

                try{
                    matOrg3 = Float.parseFloat(matOrgTextInputEditTextH3.getText().toString());
                }catch (Exception e){
                    matOrg3 = 0f;
                }
                try{
                    phosDispo3 = Float.parseFloat(phosDispoTextInputEditTextH3.getText().toString());
                }catch (Exception e){
                    phosDispo3 = 0f;
                }
                try{
                    potAss3 = Float.parseFloat(potAssTextInputEditTextH3.getText().toString());
                }catch (Exception e){
                    potAss3 = 0f;
                }
                // mNPK keeps only the first-horizon MO, P and K as its soil result. All three
                // horizons still go to the save request.
                mNPK.setSoilAnalysisResult(new SoilAnalysisResult());
                mNPK.getSoilAnalysisResult().setMoSoil(matOrg);
                mNPK.getSoilAnalysisResult().setpSoil(phosDispo);
                mNPK.getSoilAnalysisResult().setkSoil(potAss);
                //region Enregistrer
                callSaveSoilAnalysis();
                //endregion Enregistrer
            }
        }
    }

    /**
     * Saves the entered analysis with tag 92009, so onResponse reaches actionSpeci next. Area and
     * yield come from simFinInfo when set, otherwise from mNPK; with both null nothing is sent.
     * The values go by measure, each as horizons one to three: clay, phosphorus, CaCO3, organic
     * matter, potassium, C/N.
     */
    public void callSaveSoilAnalysis() {
        if(simFinInfo !=null){
            serverRequest(ApiUtils.getAPINPK2(mContext), GraphQlRequest.getsaveAnalyseRequest(getContext(),
                    ProfileSharedPrefs.getProfileId(mContext),
                    simFinInfo.getArea(),
                    simFinInfo.getYield(),
                    argile,
                    argile2,
                    argile3,
                    phosDispo,
                    phosDispo2,
                    phosDispo3,
                    caco3Soil,
                    caco3Soil2,
                    caco3Soil3,
                    matOrg,
                    matOrg2,
                    matOrg3,
                    potAss,
                    potAss2,
                    potAss3,
                    cnSoil,
                    cnSoil2,
                    cnSoil3
            ), 92009);
        }else if(mNPK !=null){
            // Same request as the branch above; only area and yield are taken from mNPK.
            serverRequest(ApiUtils.getAPINPK2(mContext), GraphQlRequest.getsaveAnalyseRequest(getContext(),
                    ProfileSharedPrefs.getProfileId(mContext),
                    mNPK.getArea(),
                    mNPK.getYield(),
                    argile,
                    argile2,
                    argile3,
                    phosDispo,
                    phosDispo2,
                    phosDispo3,
                    caco3Soil,
                    caco3Soil2,
                    caco3Soil3,
                    matOrg,
                    matOrg2,
                    matOrg3,
                    potAss,
                    potAss2,
                    potAss3,
                    cnSoil,
                    cnSoil2,
                    cnSoil3
            ), 92009);
        }
    }

    /**
     * Creates a soil analysis through a direct Retrofit call instead of serverRequest. It shows
     * the loading dialog, reads the stored token and sends the request with the app's hash key and
     * server locale. When the result carries no error it passes it to onAnalyseSuccess; a failed
     * call shows a short toast. Offline, only the network dialog appears.
     */
    private void callSaveSoilAnalysis(SoilAnalysisInput analysisInput, double turf, double olsen, double eau) {
        if (Utils.isOnline(mContext)) {
            showLoadingDialog();
            final String token = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);
            final Call<ApiGenericResponse<ApiDataSoilAnalysisResponse>> call = ApiUtils.getAPISPService(mContext).graphQlCreateSoilAnalysisRequest(Utils.encodedhashKey(mContext), token, LocaleHelper.getLocalForServer(mContext),
                    GraphQlRequest.getSoilAnalysisCreateRequest(getContext(), analysisInput));
            call.enqueue(new Callback<ApiGenericResponse<ApiDataSoilAnalysisResponse>>() {
                @Override
                public void onResponse(Call<ApiGenericResponse<ApiDataSoilAnalysisResponse>> call, Response<ApiGenericResponse<ApiDataSoilAnalysisResponse>> response) {
                    // The body and its data are read without checks, so a reply without a body or
                    // data does not reach onAnalyseSuccess.
                    ApiDataSoilAnalysisResponse responseData = response.body().getData();
                    // When the result carries an error, nothing is shown and the loading dialog
                    // stays open.
                    if (responseData.getResult().getError() == null) {
                        regNPKCallBack.onAnalyseSuccess(responseData, turf, olsen, eau);
                    }
                }

                @Override
                public void onFailure(Call<ApiGenericResponse<ApiDataSoilAnalysisResponse>> call, Throwable t) {
                    Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            showNetworkFailedDialog(getString(R.string.app_name));
        }
    }

    /**
     * Renders npkProvince into the result card. Without a province the card is hidden and every
     * value shows "-". Otherwise the titles depend on isNotFertimap, N, P and K come from the
     * formula parts, and the dose and total quantity are formatted in the French locale.
     */
    private void updateUi() {
        TextView valueNTextView = mView.findViewById(R.id.valueNTextView),
                valuePTextView = mView.findViewById(R.id.valuePTextView),
                valueKTextView = mView.findViewById(R.id.valueKTextView),
                valueDoseTextView = mView.findViewById(R.id.valueDoseTextView),
                totalFertTextView = mView.findViewById(R.id.totalFertTextView);
        if (npkProvince != null) {
            npkCardView.setVisibility(View.VISIBLE);
            // isNotFertimap 1 marks an average regional result: the fertimap image is hidden and
            // the average title is used. Any other value, null included, shows the fertimap
            // titles.
            if (npkProvince.getIsNotFertimap() != null && npkProvince.getIsNotFertimap() == 1) {
                mView.findViewById(R.id.fertiMaImageView).setVisibility(View.INVISIBLE);
                ((TextView) mView.findViewById(R.id.title2TextView)).setText(R.string.npk_result_form_npk_reg_moyen);
            } else {
                ((TextView) mView.findViewById(R.id.title1TextView)).setText(R.string.npk_result_form_npk_header_ferti_map);
                ((TextView) mView.findViewById(R.id.title2TextView)).setText(R.string.npk_result_form_npk_ferti_map);
                ((TextView) mView.findViewById(R.id.messageTextView)).setText(getString(R.string.npk_demande_analyse_ferti_map));
                ((TextView) mView.findViewById(R.id.rdSTextView)).setText(getString(R.string.npk_result_parce_rend_souh) + " (*)");
            }
            if (npkProvince.getFormula() != null) {
                valueNTextView.setText(npkProvince.getFormula().split("-")[0]);
                valuePTextView.setText(npkProvince.getFormula().split("-")[1]);
                valueKTextView.setText(npkProvince.getFormula().split("-")[2]);
            }
            double dose = npkProvince.getDose();
            // Whole doses drop the decimal and others keep one, using the French comma: 300.0
            // shows "300", 312.5 shows "312,5".
            if (dose == (long) dose) {
                valueDoseTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.0f", dose), npkProvince.getUnit()));
            } else {
                valueDoseTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.1f", dose), npkProvince.getUnit()));
            }
            //region Recommandation 2 horizontaux
            try {
                // The total is truncated to an int: area 2.5 and dose 300 give 750, and area 1.3
                // with dose 250 gives 325. "%,d" groups thousands with the French separator, and
                // only the unit part before "/" is kept, so "kg/ha" shows "kg".
                final int totalFertilizers = (int) (mNPK.getArea() * npkProvince.getDose());
                final String svfValue = Utils.doubleToString(mNPK.getArea());
                final String ssfValue = String.format(Locale.FRENCH, "%,d %s", totalFertilizers, npkProvince.getUnit().split("/")[0]);
                final String language = LocaleHelper.getLanguage(AthmarApplication.getContext());
                // In Arabic the formula parts are joined in reverse order (K-P-N); other languages
                // show the formula as stored.
                if (language.equalsIgnoreCase("ar")) {
                    totalFertTextView.setText(getString(R.string.npk_fert_quant, svfValue, ssfValue, (npkProvince.getFormula().split("-")[2] + "-" + npkProvince.getFormula().split("-")[1] + "-" + npkProvince.getFormula().split("-")[0])));
                } else
                    totalFertTextView.setText(getString(R.string.npk_fert_quant, svfValue, ssfValue, (npkProvince.getFormula())));
            } catch (Exception ex) {
                // A missing formula or unit is only logged, and the total line keeps its earlier
                // text.
                ex.printStackTrace();
            }

            //endregion Recommandation 2 horizontaux
        } else {
            npkCardView.setVisibility(View.GONE);
            valueNTextView.setText("-");
            valuePTextView.setText("-");
            valueKTextView.setText("-");
            valueDoseTextView.setText("-");
            totalFertTextView.setText("-");
        }
    }

    /**
     * Asks for the specific recommendation from the user's analysis; requestType is set first so
     * onResponse sends the reply to onSpec. Non-tree farmings get the single-horizon request at
     * once. Tree farmings and groups first reveal the tree-info form; after the user resubmits,
     * the three-horizon request is sent with age and spacings.
     */
    public void actionSpeci() {
        requestType = REQUEST_SPECIFIC;
        // Category 2 farming and tree culture groups use the multi-horizon request
        if (mNPK.getFarming() == null || mNPK.getFarming().getCategory() != 2) {
            if (CultureFragment.cultureGroup == null ||
                    (!"OLV".equals(CultureFragment.cultureGroup.getAcronym()) &&
                            !"ROS".equals(CultureFragment.cultureGroup.getAcronym()) &&
                            !"VIN".equals(CultureFragment.cultureGroup.getAcronym()) &&
                            !"FIG".equals(CultureFragment.cultureGroup.getAcronym()) &&
                            !"PAL".equals(CultureFragment.cultureGroup.getAcronym()))) {
                // Single-horizon form: the first-horizon values in the order organic matter, C/N,
                // phosphorus, potassium, clay, CaCO3.
                String request = GraphQlRequest.getSpecNPK2PlanteRequest(mContext, mNPK.getFarming().getId(), mNPK.getYield(), mNPK.getIrrigationFertiliSystem(), matOrg,
                        cnSoil, phosDispo, potAss, argile, caco3Soil);
                serverRequestPost2(ApiUtils.getAPINPK2(mContext), request, false, -1, false);
                return;
            }
        }
        // On the first pass infoArbreLL is hidden, so no request is sent. The next submit runs
        // onNextActionClick again, which saves the analysis a second time and comes back here with
        // the tree values filled.
        if(mView.findViewById(R.id.infoArbreLL).getVisibility() == View.VISIBLE){
            String request = GraphQlRequest.getSpecNPK2Request(
                    mContext, mNPK.getFarming().getId(), mNPK.getYield(), mNPK.getIrrigationFertiliSystem(), matOrg, cnSoil, phosDispo, potAss, argile, caco3Soil,
                    matOrg2, cnSoil2, phosDispo2, potAss2, argile2, caco3Soil2,
                    matOrg3, cnSoil3, phosDispo3, potAss3, argile3, caco3Soil3,
                    mNPK.getRegion().getId(), mNPK.getProvince().getId(), mNPK.getTown().getId(),
                    agePlante, spaceLine, spacePlante);
            serverRequest(ApiUtils.getAPINPK2(mContext), request, false, -1, false, true);
        }else{
            // Swaps the analysis panel for the tree-info panel, which checkAnalyseForm and
            // onNextActionClick then treat as required.
            mView.findViewById(R.id.infoArbreLL).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.analyseLL).setVisibility(View.GONE);
        }
    }

    /**
     * Validates the analysis form without stopping at the first problem, so every bad field gets
     * its own error at once. Empty text gets the required message and a lone dot the invalid one.
     * Organic matter, clay and CaCO3 above 100 get the check message, and phosphorus and potassium
     * must pass controlPhosAndPotassValues.
     */
    public boolean checkAnalyseForm() {
        boolean ok = true;
        if(mView.findViewById(R.id.infoArbreLL).getVisibility() == View.VISIBLE) {
            if (ViewInflater.isTextEqual(agePlanteTextInputEditText, "")) {
                agePlanteTextInputLayout.setError(getString(R.string.general_required_field));
                ok = false;
            } else if (ViewInflater.isTextEqual(agePlanteTextInputEditText, ".")) {
                agePlanteTextInputLayout.setError(getString(R.string.general_invalide_field));
                ok = false;
            }
            if (ViewInflater.isTextEqual(spaceLineTextInputEditText, "")) {
                spaceLineTextInputLayout.setError(getString(R.string.general_required_field));
                ok = false;
            } else if (ViewInflater.isTextEqual(spaceLineTextInputEditText, ".")) {
                spaceLineTextInputLayout.setError(getString(R.string.general_invalide_field));
                ok = false;
            }
            if (ViewInflater.isTextEqual(spacePlanteTextInputEditText, "")) {
                spacePlanteTextInputLayout.setError(getString(R.string.general_required_field));
                ok = false;
            } else if (ViewInflater.isTextEqual(spacePlanteTextInputEditText, ".")) {
                spacePlanteTextInputLayout.setError(getString(R.string.general_invalide_field));
                ok = false;
            }
        }

        if (ViewInflater.isTextEqual(matOrgTextInputEditText, "")) {
            matOrgTextInputLayout.setError(getString(R.string.general_required_field));
            ok = false;
        } else if (ViewInflater.isTextEqual(matOrgTextInputEditText, ".")) {
            matOrgTextInputLayout.setError(getString(R.string.general_invalide_field));
            ok = false;
        }
        double matiere = 0;
        try {
            // Catches text that passes the empty and dot checks but is still not a number, such as
            // "1.2.3"; no message is set in that case, only the result turns false.
            matiere = Float.parseFloat(matOrgTextInputEditText.getText().toString());
        } catch (Exception e) {
            ok = false;
        }
        if (matiere > 100) {
            matOrgTextInputLayout.setError(getString(R.string.general_check_pounc));
            ok = false;
        }
        if (ViewInflater.isTextEqual(phosDispoTextInputEditText, "")) {
            phosDispoTextInputLayout.setError(getString(R.string.general_required_field));
            ok = false;
        } else if (ViewInflater.isTextEqual(phosDispoTextInputEditText, ".")) {
            phosDispoTextInputLayout.setError(getString(R.string.general_invalide_field));
            ok = false;
        }
        // On an empty field this also runs and replaces the required message with the invalid one,
        // because parsing empty text throws NumberFormatException.
        if (!controlPhosAndPotassValues(phosDispoTextInputEditText, phosDispoTextInputLayout)) {
            ok = false;
        }
        if (ViewInflater.isTextEqual(potAssTextInputEditText, "")) {
            potAssTextInputLayout.setError(getString(R.string.general_required_field));
            ok = false;
        } else if (ViewInflater.isTextEqual(potAssTextInputEditText, ".")) {
            potAssTextInputLayout.setError(getString(R.string.general_invalide_field));
            ok = false;
        }

        if (!controlPhosAndPotassValues(potAssTextInputEditText, potAssTextInputLayout)) {
            ok = false;
        }

        // C/N is optional, so only a lone dot is refused.
        if (ViewInflater.isTextEqual(cnSoilTextInputEditText, ".")) {
            cnTextInputLayout.setError(getString(R.string.general_invalide_field));
            ok = false;
        }

        // CaCO3 and clay are optional; when filled they must parse and stay at or below 100, e.g.
        // "100" passes and "100.1" fails.
        if (ViewInflater.isTextEqual(caco3SoilTextInputEditText, ".")) {
            caco3TextInputLayout.setError(getString(R.string.general_invalide_field));
            ok = false;
        } else if (!ViewInflater.isTextEqual(caco3SoilTextInputEditText, "")) {
            double matiere3 = 0;
            try {
                matiere3 = Float.parseFloat(caco3SoilTextInputEditText.getText().toString());
            } catch (Exception e) {
                ok = false;
            }
            if (matiere3 > 100) {
                caco3TextInputLayout.setError(getString(R.string.general_check_pounc));
                ok = false;
            }
        }

        if (ViewInflater.isTextEqual(argileTextInputEditText, ".")) {
            argileTextInputLayout.setError(getString(R.string.general_invalide_field));
            ok = false;
        } else if (!ViewInflater.isTextEqual(argileTextInputEditText, "")) {
            double matiere2 = 0;
            try {
                matiere2 = Float.parseFloat(argileTextInputEditText.getText().toString());
            } catch (Exception e) {
                ok = false;
            }
            if (matiere2 > 100) {
                argileTextInputLayout.setError(getString(R.string.general_check_pounc));
                ok = false;
            }
        }


        // The second horizon is validated only when one of its fields is filled
        if (!ViewInflater.isTextEqual(matOrgTextInputEditTextH2, "")
                || !ViewInflater.isTextEqual(phosDispoTextInputEditTextH2, "")
                || !ViewInflater.isTextEqual(potAssTextInputEditTextH2, "")
                || !ViewInflater.isTextEqual(cnSoilTextInputEditTextH2, "")
                || !ViewInflater.isTextEqual( argileTextInputEditTextH2, "")
                || !ViewInflater.isTextEqual(caco3SoilTextInputEditTextH2, "") ){

            // Once any second-horizon field is filled, organic matter, phosphorus and potassium
            // become required for that horizon, with the same limits as the first horizon.
            if (ViewInflater.isTextEqual(matOrgTextInputEditTextH2, "")) {
                matOrgTextInputLayoutH2.setError(getString(R.string.general_required_field));
                ok = false;
            } else if (ViewInflater.isTextEqual(matOrgTextInputEditTextH2, ".")) {
                matOrgTextInputLayoutH2.setError(getString(R.string.general_invalide_field));
                ok = false;
            }

            double matiereH2 = 0;
            try {
                matiereH2 = Float.parseFloat(matOrgTextInputEditTextH2.getText().toString());
            } catch (Exception e) {
                ok = false;
            }
            if (matiereH2 > 100) {
                matOrgTextInputLayoutH2.setError(getString(R.string.general_check_pounc));
                ok = false;
            }

            if (ViewInflater.isTextEqual(phosDispoTextInputEditTextH2, "")) {
                phosDispoTextInputLayoutH2.setError(getString(R.string.general_required_field));
                ok = false;
            } else if (ViewInflater.isTextEqual(phosDispoTextInputEditTextH2, ".")) {
                phosDispoTextInputLayoutH2.setError(getString(R.string.general_invalide_field));
                ok = false;
            }

            if (!controlPhosAndPotassValues(phosDispoTextInputEditTextH2, phosDispoTextInputLayoutH2)) {
                ok = false;
            }

            if (ViewInflater.isTextEqual(potAssTextInputEditTextH2, "")) {
                potAssTextInputLayoutH2.setError(getString(R.string.general_required_field));
                ok = false;
            } else if (ViewInflater.isTextEqual(potAssTextInputEditTextH2, ".")) {
                potAssTextInputLayoutH2.setError(getString(R.string.general_invalide_field));
                ok = false;
            }
            if (!controlPhosAndPotassValues(potAssTextInputEditTextH2, potAssTextInputLayoutH2)) {
                ok = false;
            }

            if (ViewInflater.isTextEqual(cnSoilTextInputEditTextH2, ".")) {
                cnTextInputLayoutH2.setError(getString(R.string.general_invalide_field));
                ok = false;
            }

            if (ViewInflater.isTextEqual(caco3SoilTextInputEditTextH2, ".")) {
                caco3TextInputLayoutH2.setError(getString(R.string.general_invalide_field));
                ok = false;
            } else if (!ViewInflater.isTextEqual(caco3SoilTextInputEditTextH2, "")) {
                double matiere3 = 0;
                try {
                    matiere3 = Float.parseFloat(caco3SoilTextInputEditTextH2.getText().toString());
                } catch (Exception e) {
                    ok = false;
                }
                if (matiere3 > 100) {
                    caco3TextInputLayoutH2.setError(getString(R.string.general_check_pounc));
                    ok = false;
                }
            }

            if (ViewInflater.isTextEqual(argileTextInputEditTextH2, ".")) {
                argileTextInputLayoutH2.setError(getString(R.string.general_invalide_field));
                ok = false;
            } else if (!ViewInflater.isTextEqual(argileTextInputEditTextH2, "")) {
                double matiere2 = 0;
                try {
                    matiere2 = Float.parseFloat(argileTextInputEditTextH2.getText().toString());
                } catch (Exception e) {
                    ok = false;
                }
                if (matiere2 > 100) {
                    argileTextInputLayoutH2.setError(getString(R.string.general_check_pounc));
                    ok = false;
                }
            }
        }

        // The third horizon is validated only when one of its fields is filled
        if (!ViewInflater.isTextEqual(matOrgTextInputEditTextH3, "")
                || !ViewInflater.isTextEqual(phosDispoTextInputEditTextH3, "")
                || !ViewInflater.isTextEqual(potAssTextInputEditTextH3, "")
                || !ViewInflater.isTextEqual(cnSoilTextInputEditTextH3, "")
                || !ViewInflater.isTextEqual( argileTextInputEditTextH3, "")
                || !ViewInflater.isTextEqual(caco3SoilTextInputEditTextH3, "") ){

            // Third-horizon rules repeat the second horizon's, applied only when at least one
            // third-horizon field is filled.
            if (ViewInflater.isTextEqual(matOrgTextInputEditTextH3, "")) {
                matOrgTextInputLayoutH3.setError(getString(R.string.general_required_field));
                ok = false;
            } else if (ViewInflater.isTextEqual(matOrgTextInputEditTextH3, ".")) {
                matOrgTextInputLayoutH3.setError(getString(R.string.general_invalide_field));
                ok = false;
            }

            double matiereH3 = 0;
            try {
                matiereH3 = Float.parseFloat(matOrgTextInputEditTextH3.getText().toString());
            } catch (Exception e) {
                ok = false;
            }
            if (matiereH3 > 100) {
                matOrgTextInputLayoutH3.setError(getString(R.string.general_check_pounc));
                ok = false;
            }

            if (ViewInflater.isTextEqual(phosDispoTextInputEditTextH3, "")) {
                phosDispoTextInputLayoutH3.setError(getString(R.string.general_required_field));
                ok = false;
            } else if (ViewInflater.isTextEqual(phosDispoTextInputEditTextH3, ".")) {
                phosDispoTextInputLayoutH3.setError(getString(R.string.general_invalide_field));
                ok = false;
            }

            if (!controlPhosAndPotassValues(phosDispoTextInputEditTextH3, phosDispoTextInputLayoutH3)) {
                ok = false;
            }

            if (ViewInflater.isTextEqual(potAssTextInputEditTextH3, "")) {
                potAssTextInputLayoutH3.setError(getString(R.string.general_required_field));
                ok = false;
            } else if (ViewInflater.isTextEqual(potAssTextInputEditTextH3, ".")) {
                potAssTextInputLayoutH3.setError(getString(R.string.general_invalide_field));
                ok = false;
            }
            if (!controlPhosAndPotassValues(potAssTextInputEditTextH3, potAssTextInputLayoutH3)) {
                ok = false;
            }

            if (ViewInflater.isTextEqual(cnSoilTextInputEditTextH3, ".")) {
                cnTextInputLayoutH3.setError(getString(R.string.general_invalide_field));
                ok = false;
            }

            if (ViewInflater.isTextEqual(caco3SoilTextInputEditTextH3, ".")) {
                caco3TextInputLayoutH3.setError(getString(R.string.general_invalide_field));
                ok = false;
            } else if (!ViewInflater.isTextEqual(caco3SoilTextInputEditTextH3, "")) {
                double matiere3 = 0;
                try {
                    matiere3 = Float.parseFloat(caco3SoilTextInputEditTextH3.getText().toString());
                } catch (Exception e) {
                    ok = false;
                }
                if (matiere3 > 100) {
                    caco3TextInputLayoutH3.setError(getString(R.string.general_check_pounc));
                    ok = false;
                }
            }

            if (ViewInflater.isTextEqual(argileTextInputEditTextH3, ".")) {
                argileTextInputLayoutH3.setError(getString(R.string.general_invalide_field));
                ok = false;
            } else if (!ViewInflater.isTextEqual(argileTextInputEditTextH3, "")) {
                double matiere2 = 0;
                try {
                    matiere2 = Float.parseFloat(argileTextInputEditTextH3.getText().toString());
                } catch (Exception e) {
                    ok = false;
                }
                if (matiere2 > 100) {
                    argileTextInputLayoutH3.setError(getString(R.string.general_check_pounc));
                    ok = false;
                }
            }
        }
        // True only when no check above turned it false; onNextActionClick reads the fields only
        // in that case.
        return ok;
    }

    /**
     * Parses the field and lets Utils.notGreaterThenKG decide whether the value is acceptable.
     * Both an out-of-range value and unparsable text, including empty text, put the invalid
     * message on the layout and return false.
     */
    private boolean controlPhosAndPotassValues(TextToSpeechTextInputEditText editText, AthmarTextInputLayout editLayout) {
        boolean valid = true;
        try {
            float val = Float.parseFloat(editText.getText().toString());
            valid = Utils.notGreaterThenKG(val);
            if (!valid) {
                editLayout.setError(getString(R.string.general_invalide_field));
            }
        } catch (NumberFormatException e) {
            editLayout.setError(getString(R.string.general_invalide_field));
            valid = false;
        }
        return valid;
    }

    //endregion Custom Methods

    public interface RegNPKCallBack {
        /**
         * Called with the province to show; it prepares mNPKReg, asks for stage figures and
         * refreshes the card.
         */
        void onRegSuccess(NpkProvince npkProvince);

        /**
         * Called when a specific NPK reply reports an error.
         */
        void onRegFailed(ResponseSpecNPK responseSpecNPK);

        /**
         * Called with a successful specific reply built from the user's analysis; it opens the
         * detailed result screen.
         */
        void onSpec(ResponseSpecNPK responseSpecNPK);

        /**
         * Called when the regional reply has a province but no formula; it requests a specific
         * calculation from that province's soil values.
         */
        void launchRegSpec(ResponseRegNPK responseRegNPK);

        /**
         * Called after a soil analysis is created through the direct Retrofit call, with three
         * extra values passed through to the specific request.
         */
        void onAnalyseSuccess(ApiDataSoilAnalysisResponse response, double turf, double olsen, double eau);
    }
}
