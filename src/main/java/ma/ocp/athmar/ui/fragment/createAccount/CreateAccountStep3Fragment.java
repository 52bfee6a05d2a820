/*
 * Collects the account's email as one step of a multi-screen sign-up. The steps hand a Profile to
 * each other as JSON in shared preferences under the key "Profile". When the view is created, init
 * loads that Profile, pre-fills the email field and keeps saving enabled only while the field has
 * text. Saving validates the address and skipping does not. Both routes end in nextStep, which
 * writes the email into the stored Profile and replaces this screen with the fourth step.
 */
package ma.ocp.athmar.ui.fragment.createAccount;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;

import com.google.gson.reflect.TypeToken;

public class CreateAccountStep3Fragment extends BaseFragment {
    private static final String TAG = CreateAccountStep3Fragment.class.getSimpleName();

    private TextToSpeechTextInputEditText etEmail;
    /**
     * Working copy of the stored Profile; initObject sets it before any view reads it and never
     * leaves it null.
     */
    private Profile profile;

    private AthmarBlueButton saveButton;

    private void init() {
        initObject();
        etEmail = mView.findViewById(R.id.emailTextInputEditText);
        saveButton = mView.findViewById(R.id.saveButton);
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null Editable counts as enabled; otherwise an empty string, such as after
                // deleting the last character, disables saving until text is typed again.
                saveButton.setEnabled(editable == null || !editable.toString().isEmpty());
            }
        });
        etEmail.setText(profile.getEmail());
        // Sets the starting state from the pre-filled text with the same rule as the watcher, so a
        // stored email arrives with saving already enabled.
        saveButton.setEnabled(etEmail.getText() == null || !etEmail.getText().toString().isEmpty());
        saveButton.setOnClickListener(new ViewClickListener(this, 10));
        mView.findViewById(R.id.skipButton).setOnClickListener(new FragmentClickListener(this, 17));
    }

    public void onSaveClick(View view) {
        if (checkInputs()) {
            nextStep();
        }
    }

    public void onSkipClick(View view) {
        // Advances without validation, so whatever the field holds, even an empty string, is saved
        // as the email.
        nextStep();
    }


    private void initObject() {

        // A missing preference gives null JSON, which Gson turns into null, while malformed JSON
        // throws and is only logged; either way the check below falls back to an empty Profile.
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

    public static CreateAccountStep3Fragment newInstance() {
        CreateAccountStep3Fragment fragment = new CreateAccountStep3Fragment();
        return fragment;
    }

    private void nextStep() {
        // Overwrites only the email; the other fields loaded in initObject are written back
        // unchanged.
        profile.setEmail(etEmail.getText().toString());
        saveObject(profile);
        CreateAccountStep4Fragment frag = CreateAccountStep4Fragment.newInstance();
        UtilsFragment.switchFragment(mContext, frag, R.id.mainContent, true, false, true);
    }

    private void saveObject(Profile input) {
        SharedPrefsUtils.saveObjectToPrefs(getContext(), "Profile", input);
    }

    public boolean checkInputs() {
        boolean status = true;
        if (!Utils.validEmail(etEmail.getText().toString())) {
            status = false;
            etEmail.setError(getString(R.string.create_account_email_error));
        }
        return status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_create_account_step3,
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
        Log.d(TAG, "onResponse() called with: response = [" + response + "], fromCache = [" + isFromCache + "], requestType = [" + requestCode + "]");
        try {
            Type type = new TypeToken<ApiGenericResponse<ApiDataBooleanResponse>>() {
            }.getType();
            ApiGenericResponse<ApiDataBooleanResponse> apiGenericResponse = new Gson().fromJson(response, type);
            // Advances only on a true result; a malformed body, a missing data or result object,
            // or a false result leaves the screen as it is, because every exception is caught and
            // logged.
            if (apiGenericResponse.getData().getResult().isResult()) {
                nextStep();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
