/*
 * Collects a soil analysis for the financial simulation, sends the matching NPK specification
 * request and then opens the results screen. When the view is built it unpacks the SimFinInfo
 * passed through newInstance, wires up to three soil-horizon input panels, and at once asks the
 * server for regional NPK data for the farming, province and town. When the inherited code invokes
 * regNPKCallBack, that callback carries the flow onward: it stores the regional province, or sends
 * a spec request built from regional or saved-analysis soil values, and once the spec arrives it
 * stores it on SimFinInfo and calls next(). saveAnalysis copies the typed values into inherited
 * fields before the inherited save call, and actionSpeci sends either a three-horizon request or a
 * single-horizon one, depending on the crop. SimFinInfo is the state carried forward; skipping
 * clears its analysis and spec so the results screen gets neither.
 */
package ma.ocp.athmar.ui.fragment.simula_financ;

import app.click.FragmentClickListener;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.parceler.Parcels;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.response_reg.NpkProvince;
import ma.ocp.athmar.bo.npk.response_reg.ResponseRegNPK;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK;
import ma.ocp.athmar.data.graphql.api.model.ApiDataSoilAnalysisResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.SimulationFinancResuActivity;
import ma.ocp.athmar.ui.bo.SimFinInfo;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.custem.AthmarTextInputLayout;
import ma.ocp.athmar.ui.fragment.recommandation_npk.CultureFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKRegResultFragment;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.ApiUtils;

/**
 * Soil analysis input step of the financial simulation.
 */
public class SimFinAnalyseFragment extends RecommNPKRegResultFragment {

    /**
     * Skip control, bound in init(); its visibility is set by onRegSuccess and onRegFailed, and a
     * tap runs skipAnalysis.
     */
    private View cancelView;

    /**
     * Parses the field as a float and accepts it only when Utils.notGreaterThenKG returns true. A
     * rejected value, or text that does not parse (including empty text), sets the generic
     * invalid-field error on the given layout and returns false. It never clears an error that is
     * already shown.
     */
    private boolean controlPhosAndPotassValues(TextToSpeechTextInputEditText textToSpeechTextInputEditText, AthmarTextInputLayout textInputLayout){

        try {
            float testFloat = Float.parseFloat(textToSpeechTextInputEditText.getText().toString());
            if (Utils.notGreaterThenKG(testFloat)){
                return true;
            } else {
                textInputLayout.setError(getString(R.string.general_invalide_field));
                return false;
            }
        } catch (NumberFormatException e){
            textInputLayout.setError(getString(R.string.general_invalide_field));
            return false;
        }
    }

    private void init(){
        // The key must match the one written by newInstance; if the fragment was created without
        // arguments, getArguments() returns null and this line throws.
        simFinInfo = (SimFinInfo) Parcels.unwrap(getArguments().getParcelable("SimFinInfo"));

        // A fresh NPK simulator input is created each time the view is built; actionSpeci reads
        // its farming later.
        mNPK = new NpkSimulatorInput();

        // These five crop-group acronyms, also tested in actionSpeci, switch to the three-card
        // horizon layout. The group is read from the static CultureFragment.cultureGroup, which
        // must be non-null at this point.
        if ("OLV".equals(CultureFragment.cultureGroup.getAcronym())
                || "ROS".equals(CultureFragment.cultureGroup.getAcronym())
                || "VIN".equals(CultureFragment.cultureGroup.getAcronym())
                || "FIG".equals(CultureFragment.cultureGroup.getAcronym())
                || "PAL".equals(CultureFragment.cultureGroup.getAcronym())) {
            initViewAnalyseForAnnFarmer();
        }

        // Cards 1 and 2 swap which of the first two horizon panels is open. Tapping card 1 while
        // H1 is shown hides H1 and shows H2; otherwise it shows H1 and hides H2. Card 2 mirrors
        // this, so after a tap on either card exactly one of H1 and H2 is visible, and H3 is left
        // as it was.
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
        // Card 3 works differently. Opening H3 hides both H1 and H2, and closing H3 shows both of
        // them together.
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

        cancelView = mView.findViewById(R.id.cancelView);

        // Ids with no suffix belong to horizon 1, while the 2 and 3 suffixes bind the H2 and H3
        // fields that saveAnalysis parses and actionSpeci sends.
        matOrgTextInputEditText = (TextToSpeechTextInputEditText) mView.findViewById(R.id.matOrgTextInputEditText);
        phosDispoTextInputEditText = (TextToSpeechTextInputEditText) mView.findViewById(R.id.phosDispoTextInputEditText);
        potAssTextInputEditText = (TextToSpeechTextInputEditText) mView.findViewById(R.id.potAssTextInputEditText);

        matOrgTextInputLayout = (AthmarTextInputLayout) mView.findViewById(R.id.matOrgTextInputLayout);
        phosDispoTextInputLayout = (AthmarTextInputLayout) mView.findViewById(R.id.phosDispoTextInputLayout);
        potAssTextInputLayout = (AthmarTextInputLayout) mView.findViewById(R.id.potAssTextInputLayout);

        cnTextInputLayout = (AthmarTextInputLayout) mView.findViewById(R.id.cnTextInputLayout);
        caco3TextInputLayout = (AthmarTextInputLayout) mView.findViewById(R.id.caco3TextInputLayout);
        argileTextInputLayout = (AthmarTextInputLayout) mView.findViewById(R.id.argileTextInputLayout);

        cnSoilTextInputEditText = (TextToSpeechTextInputEditText) mView.findViewById(R.id.cnSoilTextInputEditText);
        argileTextInputEditText = (TextToSpeechTextInputEditText) mView.findViewById(R.id.argileTextInputEditText);
        caco3SoilTextInputEditText = (TextToSpeechTextInputEditText) mView.findViewById(R.id.caco3SoilTextInputEditText);

        matOrgTextInputEditTextH2 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.matOrgTextInputEditText2);
        phosDispoTextInputEditTextH2 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.phosDispoTextInputEditText2);
        potAssTextInputEditTextH2 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.potAssTextInputEditText2);

        agePlanteTextInputLayout = (AthmarTextInputLayout) mView.findViewById(R.id.agePlanteTextInputLayout);
        spaceLineTextInputLayout = (AthmarTextInputLayout) mView.findViewById(R.id.spaceLineTextInputLayout);
        spacePlanteTextInputLayout = (AthmarTextInputLayout) mView.findViewById(R.id.spaceplanteTextInputLayout);

        agePlanteTextInputEditText = (TextToSpeechTextInputEditText) mView.findViewById(R.id.agePlanteTextInputEditText);
        spaceLineTextInputEditText = (TextToSpeechTextInputEditText) mView.findViewById(R.id.spaceLineTextInputEditText);
        spacePlanteTextInputEditText = (TextToSpeechTextInputEditText) mView.findViewById(R.id.spaceplanteTextInputEditText);



        matOrgTextInputLayoutH2 = (AthmarTextInputLayout) mView.findViewById(R.id.matOrgTextInputLayout2);
        phosDispoTextInputLayoutH2 = (AthmarTextInputLayout) mView.findViewById(R.id.phosDispoTextInputLayout2);
        potAssTextInputLayoutH2 = (AthmarTextInputLayout) mView.findViewById(R.id.potAssTextInputLayout2);

        cnTextInputLayoutH2 = (AthmarTextInputLayout) mView.findViewById(R.id.cnTextInputLayout2);
        caco3TextInputLayoutH2 = (AthmarTextInputLayout) mView.findViewById(R.id.caco3TextInputLayout2);
        argileTextInputLayoutH2 = (AthmarTextInputLayout) mView.findViewById(R.id.argileTextInputLayout2);

        cnSoilTextInputEditTextH2 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.cnSoilTextInputEditText2);
        argileTextInputEditTextH2 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.argileTextInputEditText2);
        caco3SoilTextInputEditTextH2 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.caco3SoilTextInputEditText2);




        matOrgTextInputEditTextH3 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.matOrgTextInputEditText3);
        phosDispoTextInputEditTextH3 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.phosDispoTextInputEditText3);
        potAssTextInputEditTextH3 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.potAssTextInputEditText3);

        matOrgTextInputLayoutH3 = (AthmarTextInputLayout) mView.findViewById(R.id.matOrgTextInputLayout3);
        phosDispoTextInputLayoutH3 = (AthmarTextInputLayout) mView.findViewById(R.id.phosDispoTextInputLayout3);
        potAssTextInputLayoutH3 = (AthmarTextInputLayout) mView.findViewById(R.id.potAssTextInputLayout3);

        cnTextInputLayoutH3 = (AthmarTextInputLayout) mView.findViewById(R.id.cnTextInputLayout3);
        caco3TextInputLayoutH3 = (AthmarTextInputLayout) mView.findViewById(R.id.caco3TextInputLayout3);
        argileTextInputLayoutH3 = (AthmarTextInputLayout) mView.findViewById(R.id.argileTextInputLayout3);

        cnSoilTextInputEditTextH3 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.cnSoilTextInputEditText3);
        argileTextInputEditTextH3 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.argileTextInputEditText3);
        caco3SoilTextInputEditTextH3 = (TextToSpeechTextInputEditText) mView.findViewById(R.id.caco3SoilTextInputEditText3);

        // Entering any text clears the matOrg error. Emptying the field leaves an existing error
        // in place.
        matOrgTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!matOrgTextInputEditText.getText().toString().equals("")) {
                    matOrgTextInputLayout.setError(null);
                }
            }
        });

        // The phosDispo error is cleared on every edit. Non-empty text clears it in the first
        // branch. For empty text, Float.parseFloat("") throws NumberFormatException and the catch
        // clears it as well.
        phosDispoTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!phosDispoTextInputEditText.getText().toString().equals("")) {
                    phosDispoTextInputLayout.setError(null);
                } else {
                    try {
                        float testFloat = Float.parseFloat(phosDispoTextInputEditText.getText().toString());
                        if (!Utils.notGreaterThenKG(testFloat)) {
                            phosDispoTextInputLayout.setError(null);
                        }
                    } catch (NumberFormatException e) {
                        phosDispoTextInputLayout.setError(null);
                    }
                }
            }
        });

        // Same rule as matOrg: non-empty text clears the potAss error, and empty text keeps it.
        potAssTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!potAssTextInputEditText.getText().toString().equals("")) {
                    potAssTextInputLayout.setError(null);
                }
            }
        });

        argileTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is empty or does not parse leaves val at 0.0, so the error is cleared.
                // For example, "120" keeps the argile error, while "45" or "" removes it.
                Double val = 0.0d;
                try {
                    val = Double.parseDouble(argileTextInputEditText.getText().toString());
                } catch (Exception e) {

                }
                if (100.0 >= val) {
                    argileTextInputLayout.setError(null);
                }
            }
        });

        caco3SoilTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as argile: unparseable text counts as 0.0, and any value up to 100
                // clears the error on caco3TextInputLayout.
                Double val = 0.0d;

                try {
                    val = Double.parseDouble(caco3SoilTextInputEditText.getText().toString());
                } catch (Exception e) {
                }
                if (100.0 >= val) {
                    caco3TextInputLayout.setError(null);
                }
            }
        });

        // The tap goes through FragmentClickListener with this fragment and the code 23.
        nextActionButton = (AthmarBlueButton) mView.findViewById(R.id.nextButton);
        nextActionButton.setOnClickListener(new FragmentClickListener(this, 23));
        cancelView.setOnClickListener(this::skipAnalysis);

        // Callback for the inherited NPK request flow. The regional lookup can succeed or fail.
        // launchRegSpec and onAnalyseSuccess each start a spec request, and onSpec finishes the
        // step.
        regNPKCallBack = new RegNPKCallBack() {
            @Override
            public void onRegSuccess(NpkProvince npkProvince) {
                // A successful regional lookup makes skipping available and keeps the province on
                // SimFinInfo for the later steps.
                cancelView.setVisibility(View.VISIBLE);
                simFinInfo.setNpkProvince(npkProvince);
            }

            @Override
            public void onRegFailed(ResponseSpecNPK responseSpecNPK) {
                // On failure the skip control is hidden with INVISIBLE, which still keeps its
                // space in the layout, and the error response is shown.
                cancelView.setVisibility(View.INVISIBLE);
                showError(responseSpecNPK);
            }

            @Override
            public void onSpec(ResponseSpecNPK responseSpecNPK) {
                // The spec response ends this step: the NPK spec is stored on SimFinInfo, and
                // next() closes the loading dialog and opens the results screen.
                simFinInfo.setSpecNPK(responseSpecNPK.getData().getNpk());
                next();
            }

            @Override
            public void launchRegSpec(ResponseRegNPK responseRegNPK) {
                // requestType is set to 9004 before sending, so this spec request uses the
                // regional province soil values rather than a saved analysis (9002). Zeros are
                // passed for the three parameters that follow potassium.
                requestType = 9004;
                serverRequest(ApiUtils.getAPIService(mContext),
                        GraphQlRequest.getSpecNPKRequest(mContext,
                                simFinInfo.getFarming().getId().intValue(),
                                responseRegNPK.getData().getNpkProvince().getMoSoil(),
                                responseRegNPK.getData().getNpkProvince().getpSoil(),
                                responseRegNPK.getData().getNpkProvince().getkSoil(),
                                0d,
                                0d,
                                0d,
                                simFinInfo.getArea().doubleValue(),
                                simFinInfo.getYield().doubleValue()));
            }

            @Override
            public void onAnalyseSuccess(ApiDataSoilAnalysisResponse slAnalysisResult, double s, double ss, double mSoilAmmonuim) {
                // Keeps the saved analysis id and result on SimFinInfo, then builds a spec request
                // from the result's MO, P and K, tagged with requestType 9002.
                simFinInfo.setAnalysisSolId(slAnalysisResult.getResult().getId());
                simFinInfo.setSoilAnalysisResult(slAnalysisResult.getResult());

                requestType = 9002;
                // If the response carries no result, no spec request is sent, and this step waits
                // for another action such as skipping.
                if (simFinInfo.getSoilAnalysisResult() != null) {
                    serverRequest(ApiUtils.getAPIService(mContext),
                            GraphQlRequest.getSpecNPKRequest(mContext,
                                    simFinInfo.getFarming().getId().intValue(),
                                    simFinInfo.getSoilAnalysisResult().getMoSoil().floatValue(),
                                    simFinInfo.getSoilAnalysisResult().getpSoil().floatValue(),
                                    simFinInfo.getSoilAnalysisResult().getkSoil().floatValue(),
                                    0d,
                                    0d,
                                    0d,
                                    simFinInfo.getArea().doubleValue(),
                                    simFinInfo.getYield().doubleValue()),false,-1, false, true);
                }
            }

        };

        // The first server call goes out as soon as the view is built: a regional NPK lookup by
        // farming, province and town ids. All three must be non-null on SimFinInfo, because
        // intValue() is called on each one.
        serverRequest(ApiUtils.getAPIService(mContext),
                GraphQlRequest.getRegNPKRequest(mContext,
                        simFinInfo.getFarming().getId().intValue(),
                        simFinInfo.getProvinceId().intValue(),
                        simFinInfo.getTownId().intValue()));
    }

    /**
     * Shows all three horizon cards and collapses the H1 panel, so none of the horizon panels
     * starts open.
     */
    private void initViewAnalyseForAnnFarmer() {
        mView.findViewById(R.id.horizon1CardView).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.horizon2CardView).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.horizon3CardView).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.analyseH1LL).setVisibility(View.GONE);
    }

    /**
     * Its View parameter matches a click-handler signature. It does anything only when
     * checkAnalyseForm passes. It then parses every field into the inherited values that
     * actionSpeci sends, stores the H1 matOrg, phosDispo and potAss as a new SoilAnalysisResult,
     * and calls callSaveSoilAnalysis.
     */
    public void saveAnalysis(View v){
        if (checkAnalyseForm()){
            // The three infoArbreLL values are read only while that panel is showing. These parses
            // have no fallback, so an empty or non-numeric entry throws NumberFormatException.
            if (mView.findViewById(R.id.infoArbreLL).getVisibility() == View.VISIBLE) {
                agePlante = Float.parseFloat(agePlanteTextInputEditText.getText().toString());
                spaceLine = Float.parseFloat(spaceLineTextInputEditText.getText().toString());
                spacePlante = Float.parseFloat(spacePlanteTextInputEditText.getText().toString());
            }

            // Optional H1 values fall back to 0 when the field is empty or not a number. For
            // example, an empty cnSoil field gives 0f.
            cnSoil = 0f;
            try {
                cnSoil = Float.parseFloat(cnSoilTextInputEditText.getText().toString());
            } catch (Exception e){}

            argile = 0f;
            try {
                argile = Float.parseFloat(argileTextInputEditText.getText().toString());
            } catch (Exception e){}

            caco3Soil = 0f;
            try {
                caco3Soil = Float.parseFloat(caco3SoilTextInputEditText.getText().toString());
            } catch (Exception e){

            }

            // These are not wrapped in try/catch, so an empty or non-numeric H1 matOrg, phosDispo
            // or potAss throws NumberFormatException. These three fields must hold valid numbers
            // by this point.
            matOrg= Float.parseFloat(matOrgTextInputEditText.getText().toString());
            phosDispo = Float.parseFloat(phosDispoTextInputEditText.getText().toString());
            potAss = Float.parseFloat(potAssTextInputEditText.getText().toString());

            // Every H2 and H3 value is optional and falls back to 0f. A user who fills only
            // horizon 1 therefore still produces the full three-horizon argument list that
            // actionSpeci sends.
            cnSoil2 = 0f;
            try {
                cnSoil2 = Float.parseFloat(cnSoilTextInputEditTextH2.getText().toString());
            } catch (Exception e){

            }

            argile2 = 0f;
            try {
                argile2 = Float.parseFloat(argileTextInputEditTextH2.getText().toString());
            } catch (Exception e){

            }

            caco3Soil2 = 0f;
            try {
                caco3Soil2 = Float.parseFloat(caco3SoilTextInputEditTextH2.getText().toString());
            } catch (Exception e){

            }
            try {
                matOrg2 = Float.parseFloat(matOrgTextInputEditTextH2.getText().toString());
            } catch (Exception e){
                matOrg2 = 0f;
            }

            try {
                phosDispo2 = Float.parseFloat(phosDispoTextInputEditTextH2.getText().toString());
            } catch (Exception e){
                phosDispo2 = 0f;
            }

            try {
                potAss2 = Float.parseFloat(potAssTextInputEditTextH2.getText().toString());
            } catch (Exception e){
                potAss2 = 0f;
            }


            cnSoil3 = 0f;
            try {
                cnSoil3 = Float.parseFloat(cnSoilTextInputEditTextH3.getText().toString());
            } catch (Exception e){

            }

            argile3 = 0f;
            try {
                argile3 = Float.parseFloat(argileTextInputEditTextH3.getText().toString());
            } catch (Exception e){

            }

            caco3Soil3 = 0f;
            try {
                caco3Soil3 = Float.parseFloat(caco3SoilTextInputEditTextH3.getText().toString());
            } catch (Exception e){

            }
            try {
                matOrg3 = Float.parseFloat(matOrgTextInputEditTextH3.getText().toString());
            } catch (Exception e){
                matOrg3 = 0f;
            }

            try {
                phosDispo3 = Float.parseFloat(phosDispoTextInputEditTextH3.getText().toString());
            } catch (Exception e){

                phosDispo3 = 0f;
            }
            try {
                potAss3 = Float.parseFloat(potAssTextInputEditTextH3.getText().toString());
            } catch (Exception e){
                potAss3 = 0f;
            }

            // Only horizon 1 is stored on SimFinInfo. H2, H3 and the infoArbreLL values stay in
            // the inherited fields for actionSpeci.
            simFinInfo.setSoilAnalysisResult(new SoilAnalysisResult());
            simFinInfo.getSoilAnalysisResult().setMoSoil(matOrg.floatValue());
            simFinInfo.getSoilAnalysisResult().setpSoil(phosDispo.floatValue());
            simFinInfo.getSoilAnalysisResult().setkSoil(potAss.floatValue());

            callSaveSoilAnalysis();
        }
    }

    /**
     * Clears both the analysis result and the NPK spec, so the results screen gets no soil data
     * from an earlier attempt, then moves on straight away.
     */
    private void skipAnalysis(View v){
        simFinInfo.setSoilAnalysisResult(null);
        simFinInfo.setSpecNPK(null);
        next();
    }

    /**
     * Wraps SimFinInfo with Parceler under the "SimFinInfo" key that init() unwraps. A fragment
     * built with the bare constructor has no arguments, and init() would fail.
     */
    public static SimFinAnalyseFragment newInstance(SimFinInfo simFinInfo) {
        SimFinAnalyseFragment fragment = new SimFinAnalyseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SimFinInfo", Parcels.wrap(simFinInfo));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reached both from the spec response and from skipping, so it first dismisses any loading
     * dialog. It then adds the results fragment, carrying the whole SimFinInfo, into
     * contentParent.
     */
    private void next(){
        dismissLoadingDialog();
        UtilsFragment.switchFragmentAdd(mContext, SimulationFinancResuActivity.newInstance(simFinInfo), R.id.contentParent, true, true);
    }

    /**
     * Sends the NPK2 spec request for the values parsed by saveAnalysis, and sets requestType to
     * 9002 first.
     */
    @Override
    public void actionSpeci() {
        requestType = 9002;
        // Because && binds tighter than ||, this reads as (farming present and category 2) or any
        // of the five acronyms. mNPK.getFarming() only matters for the first part.
        if (mNPK.getFarming() != null && mNPK.getFarming().getCategory() == 2 || "OLV".equals(CultureFragment.cultureGroup.getAcronym())
                || "ROS".equals(CultureFragment.cultureGroup.getAcronym())
                || "VIN".equals(CultureFragment.cultureGroup.getAcronym())
                || "FIG".equals(CultureFragment.cultureGroup.getAcronym())
                || "PAL".equals(CultureFragment.cultureGroup.getAcronym())) {
            // These crops go through two calls. The first call, with infoArbreLL hidden, replaces
            // the analysis panel with the infoArbreLL panel. The next call, with that panel
            // showing, sends all three horizons plus region, province, town and the three
            // infoArbreLL values.
            if (mView.findViewById(R.id.infoArbreLL).getVisibility() == View.VISIBLE) {
                String request = GraphQlRequest.getSpecNPK2Request(mContext, simFinInfo.getFarming().getId(), simFinInfo.getYield(), simFinInfo.getIrrigationFertiliSystem(),
                        matOrg, cnSoil, phosDispo, potAss, argile, caco3Soil,
                        matOrg2, cnSoil2, phosDispo2, potAss2, argile2, caco3Soil2,
                        matOrg3, cnSoil3, phosDispo3, potAss3, argile3, caco3Soil3,
                        simFinInfo.getRegion().getId(),  simFinInfo.getProvince().getId(),simFinInfo.getTown().getId(), agePlante, spaceLine, spacePlante);
                serverRequest(ApiUtils.getAPINPK2(mContext), request, false,-1, false, true);
            } else {
                // Nothing is sent on this pass; the request waits until the infoArbreLL panel has
                // been shown.
                mView.findViewById(R.id.infoArbreLL).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.analyseLL).setVisibility(View.GONE);
            }
        } else {
            // Any other crop sends only the six horizon-1 values through serverRequestPost2, with
            // no location or infoArbreLL data.
            serverRequestPost2(ApiUtils.getAPINPK2(mContext), GraphQlRequest.getSpecNPK2PlanteRequest(mContext, simFinInfo.getFarming().getId(), simFinInfo.getYield(), simFinInfo.getIrrigationFertiliSystem(),
                    matOrg, cnSoil, phosDispo, potAss, argile, caco3Soil), false, -1, false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_sim_finan_analy, container, false);
        // init() must run after inflation, because it looks up every view through mView and starts
        // the regional request at once.
        init();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title and header action code 9003 are applied only after the superclass has handled
        // the new view.
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.npk_header_new_analyse));
        setActionHeader(9003);
        updateHeaderUi();
    }
}
