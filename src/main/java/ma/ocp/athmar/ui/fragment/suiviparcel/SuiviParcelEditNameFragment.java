/*
 * Lets the user name a new tracked parcel and submits it to the server. newInstance packs the
 * simulator input, the question answers and the regime into arguments, and init unpacks them after
 * baseInit has set the header through the activity contract. The confirm button is debounced and
 * validated, then the name is copied into mNPK, a SuiviParcelInput is built and the create request
 * is sent. onResponse parses the reply, and on success a dialog that cannot be cancelled leads to
 * SuiviParcelActivity for the new parcel and closes this screen.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import app.click.ProductGroupClickListener;
import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import org.parceler.Parcels;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.api.model.ApiDataSuiviParcelResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.QA;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class SuiviParcelEditNameFragment extends BaseFragment {
    private TextToSpeechTextInputEditText nameTextInputEditText;
    private NpkSimulatorInput mNPK;
    private List<QA> qaResponse;
    private int regime;


    private static final String TAG = "SuiviEditName";

    private void init() {
        Bundle bundle = getArguments();
        // The arguments come from newInstance, so getArguments is expected to be non-null here,
        // and each value is unwrapped with Parceler because it was wrapped that way.
        mNPK = (NpkSimulatorInput) Parcels.unwrap(bundle.getParcelable("NpkSimulatorInput"));
        qaResponse = (List<QA>) Parcels.unwrap(bundle.getParcelable("ApiDataQAResponse"));
        regime = bundle.getInt("regime");
        nameTextInputEditText = mView.findViewById(R.id.nameTextInputEditText);
        // The name field starts with the culture name, so the user can accept it as it is.
        nameTextInputEditText.setText(mNPK.getCultureName());
        mView.findViewById(R.id.cancelButton).setOnClickListener(new ViewClickListener(this, 22));
        ((AthmarBlueButton) mView.findViewById(R.id.yesButton)).setOnClickListener(new FragmentClickListener(this, 29));
    }

    public static SuiviParcelEditNameFragment newInstance(NpkSimulatorInput npkSimulatorInput, List<QA> qas, int regime) {
        SuiviParcelEditNameFragment fragment = new SuiviParcelEditNameFragment();
        Bundle args = new Bundle();
        args.putParcelable("NpkSimulatorInput", Parcels.wrap(npkSimulatorInput));
        args.putParcelable("ApiDataQAResponse", Parcels.wrap(qas));
        args.putInt("regime", regime);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_suivi_parcel_edit_name, container, false);
        return mView;
    }

    @Override
    public void onResponse(String response, boolean isCache, int request) {
        super.onResponse(response, isCache, request);
        // The TypeToken keeps the nested generic type at runtime, which Gson needs to build
        // ApiDataSuiviParcelResponse inside the generic wrapper.
        Type apiResponseType = new TypeToken<ApiGenericResponse<ApiDataSuiviParcelResponse>>() {
        }.getType();
        ApiGenericResponse<ApiDataSuiviParcelResponse> apiDataResponse = Utils.getGson().fromJson(response, apiResponseType);
        onResponseSaveAction(apiDataResponse);
    }

    @Override
    public void baseInit() {
        // The header is set up only when the activity contract is already attached; init runs in
        // either case.
        if (activityContract != null) {
            activityContract.changeMessage(getString(R.string.suivi_parcel_edit_name));
            activityContract.changeTitle("");
            activityContract.changeNavigationIcon(SuiviParcelCreationActivity.HEADER_ACTION_BACK);
        }
        init();
    }

    public void handleCancelClick(View v) {
        // Finishes the host activity, which leaves the whole creation flow, not just this step.
        mContext.finish();
    }

    public void handleYesClick(View v) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // The time is recorded before validation, so a tap that fails validation still blocks the
        // next second of taps.
        mLastClickTime = SystemClock.elapsedRealtime();
        if (checkInputs()) {
            callServiceAction();
        }

    }

    private boolean checkInputs() {
        boolean isValid = true;
        // isEmpty is true only for null or zero length, so a name made only of spaces passes.
        if (TextUtils.isEmpty(nameTextInputEditText.getText())) {
            nameTextInputEditText.setError(this.getString(R.string.general_required_field));
            isValid = false;
        }
        return isValid;
    }

    private void callServiceAction() {
        // The name must be stored in mNPK first because buildObject reads it from there.
        mNPK.setName(nameTextInputEditText.getText().toString());
        serverRequest(ApiUtils.getAPISPService(mContext), GraphQlRequest.getSuiviParcelCreateRequest(getContext(), buildObject()));
    }

    private SuiviParcelInput buildObject() {
        SuiviParcelInput suiviParcelInput = new SuiviParcelInput();
        suiviParcelInput.setName(mNPK.getName());
        suiviParcelInput.setUserId(ProfileSharedPrefs.getProfileId(getContext()));
        suiviParcelInput.setCultureId(mNPK.getCultureId());
        suiviParcelInput.setTownId(mNPK.getTownId());
        // Requires mNPK to carry a province; a null province fails here before any request is
        // sent.
        suiviParcelInput.setProvinceId(mNPK.getProvince().getId());
        suiviParcelInput.setRegimeId(regime);
        suiviParcelInput.setZoneId(1);
        ArrayList<Integer> ids = new ArrayList<>();
        // Each question adds the id of its first selected answer only; a question with none adds
        // nothing. For example, answers 10 and 11 with 11 selected, then no selection, then 30
        // selected give [11, 30].
        for (int i = 0; i < qaResponse.size(); i++) {
            List<QA> ans = qaResponse.get(i).getAnswers();
            for (QA qa0 : ans) {
                if (qa0.isSelected()) {
                    ids.add(qa0.getId());
                    break;
                }
            }
        }
        suiviParcelInput.setAnswersId(ids);
        Log.d(TAG, "buildObject() returned: " + Utils.getGson().toJson(suiviParcelInput));
        return suiviParcelInput;
    }

    private void onResponseSaveAction(ApiGenericResponse<ApiDataSuiviParcelResponse> response) {
        // A reply with a null result and no error shows nothing and leaves the screen as it is.
        if (response.hasError()) {
            showError("", response.getError());
        } else {
            SuiviParcelResult result = response.getData().getResult();
            if (result != null) {
                final SimpleDialog dialog = new SimpleDialog(mContext);
                // Not cancellable, so the OK action is the only way on from the success dialog.
                dialog.setCancelable(false);
                dialog.setDialogIcon(R.drawable.ic_dialog_success)
                        .setDialogTitle(R.string.dialog_save_npk_title)
                        .setDialogMessage(R.string.dialog_save_suivi_message)
                        .setPositiveAction(R.string.general_ok, new ProductGroupClickListener(this, result, dialog, 1)).show();
                logEvent(getString(R.string.save_suivre_parcel), null);
            }
        }

    }

    /**
     * Receives the same result and dialog that were handed to the success dialog's positive-action
     * listener.
     */
    public void onSaveDialogConfirmClick(SuiviParcelResult result, SimpleDialog dialog, View v) {
        // Disabling the button first keeps a second tap from starting the activity twice.
        v.setEnabled(false);
        Intent suiviParcelActivity = new Intent(getContext(), SuiviParcelActivity.class);
        // CLEAR_TOP reuses an existing SuiviParcelActivity in the task and removes the activities
        // above it.
        suiviParcelActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        suiviParcelActivity.putExtra("ID", result.getId());
        suiviParcelActivity.putExtra("ID_CULTURE", mNPK.getCultureId());
        suiviParcelActivity.putExtra("IS_CREATE", true);
        startActivity(suiviParcelActivity);
        mContext.finish();
        dialog.dismiss();
    }
}
