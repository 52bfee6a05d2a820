/*
 * Verifies the four-digit code sent by SMS for the number chosen in step 1, either to finish
 * sign-up or to confirm a phone change. Typing into the four single-character fields moves focus
 * to the first empty one. Once none is empty, a validate-code or change-phone-code request goes
 * out. A countdown, whose length grows with each resend, hides the resend button until it ends. A
 * successful reply stores the bearer token, refresh token and (for sign-up) user id, then fetches
 * and saves the profile before moving to step 3 or back. When RECEIVE_SMS is granted, an SMS
 * receiver fills the fields, and the fields' text watchers then trigger the same verification.
 */
package ma.ocp.athmar.ui.fragment.createAccount;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.api.model.ApiDataProfileResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataVerificationCodeResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiToken;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.receiver.SMSCodeBroadcastReceiver;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.WSCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAccountStep2Fragment extends BaseFragment implements SMSCodeBroadcastReceiver.OnSMSCodeReceivedListener {
    /**
     * The order in which fields are added in init is the order of the code's digits.
     */
    private List<EditText> etCodeFields = new ArrayList<>();
    private View btnResend;
    private TextView txtCounter;
    private CountDownTimer countDownTimer;
    public static final String KEY_PHONE_INDICATIVE = "KEY_PHONE_INDICATIVE";
    public static final String KEY_PHONE = "KEY_PHONE";
    private static final String TAG = CreateAccountStep2Fragment.class.getSimpleName();
    private String phoneNumber;
    private String phoneNumberIndicative;
    /**
     * Counts the countdowns started and multiplies their duration. With a timer of 30, the first
     * wait is 30 s, the wait after one resend is 60 s, and after two resends it is 90 s.
     */
    private int counter = 0;
    private ProgressDialog progressDialog;
    private boolean isChangePhoneProcess;
    /**
     * Non-null only while registered. onDestroyView clears it so onDestroy does not unregister it
     * twice.
     */
    private SMSCodeBroadcastReceiver smsReceiver;

    public static CreateAccountStep2Fragment newInstance() {
        return new CreateAccountStep2Fragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mView = inflater.inflate(R.layout.fragment_create_account_step2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These values come from step 1's nextClick. Without arguments the phone values stay null
        // and the fragment runs in sign-up mode.
        Bundle arguments = getArguments();

        if (arguments != null) {
            phoneNumberIndicative = arguments.getString(KEY_PHONE_INDICATIVE);
            phoneNumber = arguments.getString(KEY_PHONE);

            String key = "KEY_CHANGE_PHONE_PROCESS";
            isChangePhoneProcess = arguments.getBoolean(key);
        }

        // init runs after the arguments are read because the subtitle uses both phone values.
        init();

        if (isChangePhoneProcess) {

            setTitle(getString(R.string.menu_my_profile));
            setActionHeader(9002);


            updateHeaderUi();
        } else {
            mView.findViewById(R.id.header).setVisibility(View.GONE);
        }

        // If the permission is not granted yet, onRequestPermissionsResult registers the receiver
        // once the user grants it.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted; request it
            ActivityCompat.requestPermissions(mContext,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    0);
        } else {
            // Permission has already been granted
            registerReceiver(new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        }
    }

    private void init() {
        txtCounter = mView.findViewById(R.id.txtCounter);
        btnResend = mView.findViewById(R.id.btnResendCode);

        // The countdown needs txtCounter and btnResend, so they are looked up first.
        initCountDown();

        etCodeFields.add((EditText) mView.findViewById(R.id.number1EditText));
        etCodeFields.add((EditText) mView.findViewById(R.id.number2EditText));
        etCodeFields.add((EditText) mView.findViewById(R.id.number3EditText));
        etCodeFields.add((EditText) mView.findViewById(R.id.number4EditText));

        TextView txtPhone = mView.findViewById(R.id.subTitleTextView);
        txtPhone.setText(String.format(getString(R.string.create_account_step2_sub_title), (phoneNumberIndicative + phoneNumber)));

        for (EditText field : etCodeFields) {

            // Returning false lets the field still handle the delete key itself.
            field.setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    // On delete in an empty field, move focus back to the last filled field
                    if (((EditText) v).getText().length() != 1) {
                        // Walks backward so focus lands on the last field holding one character.
                        for (int i = etCodeFields.size() - 1; i >= 0; i--) {
                            EditText editText = etCodeFields.get(i);
                            if (editText.getText().length() == 1) {
                                editText.requestFocus();
                                break;
                            }
                        }
                    }
                }
                return false;
            });

            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a field holding exactly one character triggers anything. Clearing a
                    // field, as callResendCodeAction does, gives length 0 and sends no request.
                    if (s.length() == 1) {
                        // Example: with fields 1 to 3 filled, typing into field 4 leaves no empty
                        // field, so navigateToNextEmptyField returns false and the code is
                        // verified.
                        if (!navigateToNextEmptyField()) {
                            callVerifyCodeAction();
                        }
                    }
                }
            });
        }

        btnResend.setOnClickListener(v -> callResendCodeAction());
    }

    /**
     * Scans from the first field, not from the current one, so a gap left earlier gets focus
     * first. Returns false only when all fields hold text.
     */
    private boolean navigateToNextEmptyField() {
        for (int j = 0; j < etCodeFields.size(); j++) {
            EditText editText = etCodeFields.get(j);
            if (editText.getText().length() == 0) {
                editText.requestFocus();
                return true;
            }
        }
        return false;
    }

    private void initCountDown() {
        counter++;
        txtCounter.setVisibility(View.VISIBLE);
        btnResend.setVisibility(View.GONE);
        // A missing pref gives 30, and a stored 0 is also replaced by 30, so the countdown never
        // has zero length. Example: timer 45 on the second countdown gives 2 × 45 × 1000 = 90000
        // ms.
        int timer = SharedPrefsUtils.getIntFromPrefs(getContext(), "timer", 30);
        if (timer == 0) {
            timer = 30;
        }

        countDownTimer = new CountDownTimer(counter * timer * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive after the fragment is detached, so text is only set while a
                // context exists.
                if (txtCounter != null && getContext() != null) {
                    // Shows the whole seconds left. For example, 12999 ms left displays 12.
                    txtCounter.setText(String.format(Locale.FRENCH, getString(R.string.create_account_step2_count_down), millisUntilFinished / 1000));
                }
            }

            public void onFinish() {
                // At the end the counter is hidden and the resend button shown. This is the only
                // path that makes the resend button visible.
                if (txtCounter != null && btnResend != null && getContext() != null) {
                    txtCounter.setVisibility(View.GONE);
                    btnResend.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }

    private void callVerifyCodeAction() {
        // Change mode sends the stored profile id and the code. Sign-up sends the phone parts from
        // step 1 and the code.
        if (isChangePhoneProcess) {
            final int idUser = ProfileSharedPrefs.getProfileId(getContext());
            serverRequest(ApiUtils.getAPIAuthService(mContext),
                    GraphQlRequest.getChangePhoneCodeRequest(mContext, idUser + "", buildCode()), false, -1, true, true);
        } else {
            serverRequest(ApiUtils.getAPIAuthService(mContext),
                    GraphQlRequest.getValidateCodeRequest(mContext, phoneNumberIndicative, phoneNumber, buildCode()), false, -1, true, false);
        }
    }

    /**
     * Joins the fields in order, so "4", "7", "1", "9" gives "4719".
     */
    private String buildCode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (EditText editText : etCodeFields) {
            stringBuilder.append(editText.getText().toString());
        }
        return stringBuilder.toString();
    }

    private void callResendCodeAction() {
        // The fields are cleared first. Their watchers see length 0 and send nothing.
        for (EditText editText : etCodeFields) {
            editText.setText("");
        }
        // The previous countdown has already finished by the time the resend button is visible.
        // Starting a new one raises counter and hides the button again.
        initCountDown();
        serverRequest(ApiUtils.getAPIAuthService(mContext),
                GraphQlRequest.getResendCodeRequest(mContext, phoneNumberIndicative, phoneNumber));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFailure() {
        super.onFailure();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(String response, boolean isFromCache, int requestId) {
        super.onResponse(response, isFromCache, requestId);
        // The loading dialog is dismissed before parsing, whatever the outcome.
        dismissLoadingDialogNow();
        try {
            Type type = new TypeToken<ApiGenericResponse<ApiDataVerificationCodeResponse>>() {
            }.getType();

            ApiGenericResponse profileResponse = new Gson().fromJson(response, type);
            // The token is only read when the reply has no error.
            ApiToken apiToken = profileResponse.hasError() ? null : ((ApiDataVerificationCodeResponse) profileResponse.getData()).getResponse();
            if (profileResponse.hasError()) {
                showError("", profileResponse.getError());
            } else if (!TextUtils.isEmpty(apiToken.getToken())) {
                // The token is saved with the prefix, so "abc" is stored as "Bearer abc".
                // callGetProfileAction sends this stored string as it is.
                String apiTokenVal = "Bearer ";
                SharedPrefsUtils.saveStringToPrefs(getContext(), "TOKEN", apiTokenVal + apiToken.getToken());
                SharedPrefsUtils.saveStringToPrefs(getContext(), "REFRESH_TOKEN", apiToken.getRefresh_token());

                // In change mode the previously stored idUser is kept.
                if (!isChangePhoneProcess) {
                    SharedPrefsUtils.saveIntToPrefs(getContext(), "idUser", apiToken.getIdUser());
                }

                // The profile fetch has to come after the saves because it reads "TOKEN" and
                // "idUser" from prefs.
                callGetProfileAction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the API service directly with a Retrofit callback wrapped in WSCallback, instead of
     * going through serverRequest. It requests the user stored under "idUser", defaulting to 0.
     */
    private void callGetProfileAction() {
        final APIInterface apiniterfaceApiUtils = ApiUtils.getAPIAuthService(mContext);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable throwable) {
                throwable.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    Type type = new TypeToken<ApiGenericResponse<ApiDataProfileResponse>>() {
                    }.getType();
                    // The response body is treated as the raw JSON string.
                    ApiGenericResponse<ApiDataProfileResponse> profileResponse = new Gson().fromJson((String) response.body(), type);
                    // Only a reply carrying a profile result is saved and moves the flow on.
                    // Otherwise the fragment stays on this step.
                    if (profileResponse != null && profileResponse.getData() != null &&
                            ((ApiDataProfileResponse) profileResponse.getData()).getResult() != null) {
                        saveObject(((ApiDataProfileResponse) profileResponse.getData()).getResult());
                        nextStep();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // progressDialog is dismissed, if set, whether or not the profile was found.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        };
        apiniterfaceApiUtils.graphQlRequest(Utils.encodedhashKey(mContext), (String) SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null),
                LocaleHelper.getLocalForServer(mContext),
                GraphQlRequest.getUserRequest(mContext, SharedPrefsUtils.getIntFromPrefs(mContext, "idUser", 0))).enqueue(new WSCallback(mContext, callback));
    }

    private void saveObject(Profile profile) {
        SharedPrefsUtils.saveObjectToPrefs(getContext(), "Profile", profile);
    }

    private void nextStep() {
        // Change mode returns to the previous screen. Sign-up replaces this fragment with step 3.
        if (isChangePhoneProcess) {
            mContext.onBackPressed();

        } else {
            CreateAccountStep3Fragment fragment = CreateAccountStep3Fragment.newInstance();
            UtilsFragment.switchFragment(mContext, fragment, R.id.mainContent, false, false, true);
        }

        // Stops further ticks and the final onFinish once the flow has moved on.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onReceive(String otp) {
        Log.d(TAG, "onReceive() called");


        // An empty code is only logged and leaves the fields unchanged.
        if (TextUtils.isEmpty(otp)) {
            Log.e(TAG, "onReceive: ", new IllegalArgumentException(getString(R.string.create_account_step2_code_not_found)));
            return;
        }

        // Field i gets character i of the code. Each setText fires that field's watcher, and after
        // the fourth no field is empty, so the verification request is sent.
        for (int i = 0; i < etCodeFields.size(); i++) {
            etCodeFields.get(i).setText(String.format("%s", otp.charAt(i)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks the current permission state instead of the request code or results, so the
        // receiver is registered after any permission result while RECEIVE_SMS is granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
            registerReceiver(new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        }
    }

    /**
     * Replaces the field with a new receiver that reports codes back to onReceive.
     */
    public void registerReceiver(IntentFilter filter) {
        smsReceiver = new SMSCodeBroadcastReceiver();
        smsReceiver.setListener(this);
        mContext.registerReceiver(smsReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Unregistering together with the view stops SMS codes from writing into fields that are
        // gone.
        if (smsReceiver != null) {
            mContext.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where the receiver is still registered when the fragment is destroyed.
        if (smsReceiver != null) {
            mContext.unregisterReceiver(smsReceiver);
        }
    }
}
