/*
 * Collects a phone indicative and number, either to sign up or to change the phone of the stored
 * profile, chosen by a boolean fragment argument. A text watcher on the number field re-runs
 * checkInputs after each edit, so the next button is enabled only for a non-empty indicative and a
 * number of 9 or 10 characters. handleNextButtonClick checks the inputs again, asks the user to
 * confirm the full number in a dialog, and then sends a sign-up or change-phone GraphQL request.
 * On a successful reply, onResponse saves the server's resend delay and hands the indicative,
 * number and mode to step 2.
 */
package ma.ocp.athmar.ui.fragment.createAccount;

import app.click.FragmentClickListener;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.api.model.ApiBooleanResult;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.ApiUtils;

public class CreateAccountStep1Fragment extends BaseFragment {

    /**
     * checkInputs accepts a number of exactly this length or PHONE_NUMBER_LENGTH_FORMAT2. Any
     * other length, such as 8 or 11 characters, keeps the button disabled.
     */
    public static final int PHONE_NUMBER_LENGTH = 10;
    public static final int PHONE_NUMBER_LENGTH_FORMAT2 = 9;
    private TextToSpeechTextInputEditText etPhoneIndicative;
    private TextToSpeechTextInputEditText etPhoneNumber;
    private AthmarBlueButton saveButton;
    private boolean tried;
    private static final String TAG = CreateAccountStep1Fragment.class.getSimpleName();
    /**
     * Defaults to false and is only set from the arguments in init. It decides which header is
     * shown, which request is sent and which mode is passed on to step 2.
     */
    private boolean isChangePhoneProcess = false;

    /**
     * Stores the flag under the same key that init reads. Fragment arguments are restored when the
     * fragment is recreated, so the mode survives recreation.
     */
    public static CreateAccountStep1Fragment newInstance(boolean isChangePhoneProcess) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("KEY_CHANGE_PHONE_PROCESS", isChangePhoneProcess);
        CreateAccountStep1Fragment fragment = new CreateAccountStep1Fragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView is kept because init and the base class look up views through it.
        return mView = inflater.inflate(R.layout.fragment_create_account_step1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();

        // Step 2 checks RECEIVE_SMS again and only registers its SMS receiver once it is granted.
        // Asking here, with request code 0, lets the permission be in place before the code is
        // sent.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted; request it
            ActivityCompat.requestPermissions(mContext,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    0);
        }
    }

    private void init() {
        TextView oldPhoneTxt = mView.findViewById(R.id.txtOldPhone);
        LinearLayout changePhoneHeaderView = mView.findViewById(R.id.changePhoneHeader);
        LinearLayout setPhoneHeaderView = mView.findViewById(R.id.setPhoneLayout);
        etPhoneIndicative = mView.findViewById(R.id.phoneIndicativeTextInputEditText);
        etPhoneNumber = mView.findViewById(R.id.phoneNumberTextInputEditText);

        Bundle arguments = getArguments();

        // With no arguments, or with the key missing, the fragment stays in sign-up mode.
        if (arguments != null) {
            String key = "KEY_CHANGE_PHONE_PROCESS";
            isChangePhoneProcess = arguments.getBoolean(key, false);
        }

        // Exactly one of the two headers is visible. The top header only appears when changing the
        // phone.
        changePhoneHeaderView.setVisibility(isChangePhoneProcess ? View.VISIBLE : View.GONE);
        setPhoneHeaderView.setVisibility(isChangePhoneProcess ? View.GONE : View.VISIBLE);
        mView.findViewById(R.id.header).setVisibility(isChangePhoneProcess ? View.VISIBLE : View.GONE);

        if (isChangePhoneProcess) {

            // In change mode the currently stored phone is shown as the old number, next to the
            // new one being typed.
            final Profile profile = ProfileSharedPrefs.getProfile(getContext());

            setActionHeader(9002);

            oldPhoneTxt.setText(String.format("%s", profile.getPhone()));

            setTitle(getString(R.string.menu_my_profile));

            updateHeaderUi();
        }

        // Only the number field is watched. The button state is recomputed from both fields each
        // time the number changes.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableSaveButton();
            }
        });

        saveButton = mView.findViewById(R.id.nextButton);
        // The button starts disabled and the first number edit evaluates it.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(new FragmentClickListener(this, 16));
    }

    /**
     * Inputs are checked again here because the button state only tracks edits to the number
     * field.
     */
    public void handleNextButtonClick(View v) {
        if (checkInputs()) {
            showLalidationDialog();
        }
    }

    private boolean checkInputs() {
        Editable indicative = etPhoneIndicative.getText();
        Editable number = etPhoneNumber.getText();
        // Example: indicative "+212" with number "0612345678" (10 characters) passes. The same
        // indicative with "61234567" (8 characters) fails, and so does an empty indicative with
        // any number.
        return number != null && !TextUtils.isEmpty(number.toString()) && (number.toString().length() == PHONE_NUMBER_LENGTH || number.toString().length() == PHONE_NUMBER_LENGTH_FORMAT2) && indicative != null && !TextUtils.isEmpty(indicative.toString());
    }


    private void enableSaveButton() {
        saveButton.setEnabled(checkInputs());
    }

    private void showLalidationDialog() {
        // The indicative and number are joined with no separator, so "+212" and "612345678" show
        // as "+212612345678" in the message.
        String msg = String.format(getString(R.string.create_account_step1_phone_verification_dialog), etPhoneIndicative.getText().toString() + etPhoneNumber.getText().toString());
        new AlertDialog.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton(R.string.general_confirm, (dialog, which) -> {
                    // The request is only sent on confirm. Cancel just closes the dialog.
                    callSignUpAction();
                })
                .setNegativeButton(R.string.general_cancel, null)
                .create()
                .show();
    }

    /**
     * Change mode sends the stored profile id as a string together with the new phone. Sign-up
     * sends only the phone parts. The two calls differ only in the request and in the last flag,
     * which follows the mode.
     */
    private void callSignUpAction() {
        if (isChangePhoneProcess) {
            final int idUser = ProfileSharedPrefs.getProfileId(getContext());
            serverRequest(ApiUtils.getAPIAuthService(mContext),
                    GraphQlRequest.getChangePhoneRequest(mContext, idUser + "", etPhoneIndicative.getText().toString(), etPhoneNumber.getText().toString()), false, -1, true, true);
        } else {
            serverRequest(ApiUtils.getAPIAuthService(mContext),
                    GraphQlRequest.getSignUpRequest(mContext, etPhoneIndicative.getText().toString(), etPhoneNumber.getText().toString()), false, -1, true, false);
        }
    }

    @Override
    public void onResponse(String response, boolean isFromCache, int requestId) {
        super.onResponse(response, isFromCache, requestId);
        // A parse failure dismisses the loading dialog and shows an error, and the fragment does
        // not move on.
        try {
            // The whole response is parsed once just to read its error state.
            ApiBooleanResult apiBooleanResult = Utils.getGson().fromJson(response, ApiBooleanResult.class);
            if (!apiBooleanResult.hasError()) {
                // Stores the server's resend delay before step 2 is created, because step 2 reads
                // "timer" when it starts its countdown. It sits in the reply under data.<operation>.
                JsonElement reply = Utils.getGson().fromJson(response, JsonObject.class).getAsJsonObject("data").entrySet().iterator().next().getValue();
                SharedPrefsUtils.saveIntToPrefs(getContext(), "timer", Utils.getGson().fromJson(reply, ApiBooleanResult.class).getTimer());
                dismissLoadingDialogNow();
                // The loading dialog is dismissed before moving to step 2.
                nextClick();
            } else {
                dismissLoadingDialogNow();
                showError(getString(R.string.app_name), apiBooleanResult.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialogNow();
            showError(getString(R.string.app_name), getString(R.string.general_error_try_again));
        }
    }

    /**
     * The bundle keys match the constants step 2 reads. The fourth switchFragment argument is true
     * only for sign-up.
     */
    public void nextClick() {
        CreateAccountStep2Fragment createAccountStep2Fragment = CreateAccountStep2Fragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PHONE_INDICATIVE", etPhoneIndicative.getText().toString());
        bundle.putString("KEY_PHONE", etPhoneNumber.getText().toString());
        bundle.putBoolean("KEY_CHANGE_PHONE_PROCESS", isChangePhoneProcess);
        createAccountStep2Fragment.setArguments(bundle);
        UtilsFragment.switchFragment(mContext, createAccountStep2Fragment, R.id.mainContent, !isChangePhoneProcess, false, true);
    }

    /**
     * Builds a cancelable dialog whose positive button requests the given permission again with
     * the given request code. context is cast to Activity, so it must be one.
     */
    public void showDialog(String type, final Context context, final String permission, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(R.string.permission_necessary);
        // The message is the type text, a space, then the permission-necessary string.
        builder.setMessage("" + type + " " + getString(R.string.permission_necessary));
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
            // try again
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
