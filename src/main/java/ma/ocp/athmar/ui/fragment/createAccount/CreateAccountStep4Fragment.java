/*
 * Collects first and last name as the next sign-up step, reading and writing the Profile JSON kept
 * in shared preferences under "Profile". init loads the Profile, pre-fills both fields and wires
 * the save button to validate and then call nextStep. nextStep copies both names into the Profile,
 * stores it again and replaces this screen with the fifth step. onResponse also calls nextStep
 * when a server reply carries a true boolean result.
 */
package ma.ocp.athmar.ui.fragment.createAccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.ui.custem.AthmarTextInputLayout;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.UtilsFragment;

import com.google.gson.reflect.TypeToken;

public class CreateAccountStep4Fragment extends BaseFragment {
    private static final String TAG = CreateAccountStep4Fragment.class.getSimpleName();

    private TextToSpeechTextInputEditText etFirstName;
    private TextToSpeechTextInputEditText etLastName;
    private AthmarTextInputLayout txLayFirstName;
    private AthmarTextInputLayout txLayLastName;
    private Profile profile;

    /**
     * Both fields are checked independently, so with both empty each layout shows its own
     * required-field error in one pass; only emptiness is tested, so a name made of spaces passes.
     */
    private boolean checkInputs() {
        boolean status = true;
        if (TextUtils.isEmpty(etFirstName.getText())) {
            status = false;
            txLayFirstName.setError(getString(R.string.general_required_field));
        }
        if (TextUtils.isEmpty(etLastName.getText())) {
            status = false;
            txLayLastName.setError(getString(R.string.general_required_field));
        }
        return status;
    }

    private void init() {
        initObject();
        etFirstName = mView.findViewById(R.id.firstNameTextInputEditText);
        etLastName = mView.findViewById(R.id.lastNameTextInputEditText);
        txLayLastName = mView.findViewById(R.id.lastNameTextInputLayout);
        txLayFirstName = mView.findViewById(R.id.firstNameTextInputLayout);
        // Pre-fills from the stored Profile, so returning to this step shows names saved earlier.
        etFirstName.setText(profile.getFirstName());
        etLastName.setText(profile.getLastName());
        mView.findViewById(R.id.saveButton).setOnClickListener(view -> {
            if (checkInputs()) {
                nextStep();
            }
        });
    }


    /**
     * Absent or malformed JSON ends in a new empty Profile, so profile is never null after this
     * runs.
     */
    private void initObject() {
        try {
            String json = SharedPrefsUtils.getStringFromPrefs(getContext(), "Profile", null);
            profile = new Gson().fromJson(json, Profile.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (profile == null) {
            profile = new Profile();
        }
    }

    public static CreateAccountStep4Fragment newInstance() {
        CreateAccountStep4Fragment fragment = new CreateAccountStep4Fragment();
        return fragment;
    }

    private void nextStep() {
        // Text is stored as typed; on the save path checkInputs only guarantees it is non-empty.
        profile.setFirstName(etFirstName.getText().toString());
        profile.setLastName(etLastName.getText().toString());
        // Saving before the switch lets the next screen's initObject read these names.
        saveObject(profile);
        CreateAccountStep5Fragment frag = CreateAccountStep5Fragment.newInstance();
        UtilsFragment.switchFragment(mContext, frag, R.id.mainContent, true, false, true);
    }

    private void saveObject(Profile input) {
        SharedPrefsUtils.saveObjectToPrefs(getContext(), "Profile", input);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_create_account_step4,
                container,
                false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }


    @Override
    public void onResponse(String response, boolean isFromCache, int requestCode) {
        super.onResponse(response, isFromCache, requestCode);
        try {
            Type type = new TypeToken<ApiGenericResponse<ApiDataBooleanResponse>>() {
            }.getType();
            ApiGenericResponse<ApiDataBooleanResponse> apiGenericResponse = new Gson().fromJson(response, type);
            // Any parse failure or missing field lands in the catch below and keeps the user on
            // this step.
            if (apiGenericResponse.getData().getResult().isResult()) {
                nextStep();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
