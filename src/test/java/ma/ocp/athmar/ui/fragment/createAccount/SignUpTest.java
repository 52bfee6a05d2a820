/*
 * Drives account creation step by step in CreateAccountActivity against the local server. Helpers
 * read the fragment currently shown, wait until a given step is resumed, type into fields, request
 * a code for a number, and deliver the outbox SMS as a real incoming broadcast. The tests cover a
 * full sign-up up to the main screen, the resend countdown and a wrong code, validation of the
 * phone fields, and resuming a half-finished sign-up at step three. Steps replace each other, so
 * the last fragment in the manager is the one on screen.
 */
package ma.ocp.athmar.ui.fragment.createAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.internal.telephony.GsmAlphabet;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.receiver.SMSCodeBroadcastReceiver;
import ma.ocp.athmar.ui.activity.CreateAccountActivity;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.general.CGUFragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test when it starts the sign-up activity; the helpers read it.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        AppHost.startServer();
        // Granted so the SMS receiver is allowed to read the broadcast in receiveSms.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    /** The step shown (the first one comes from the layout, the others replace it). */
    private Fragment step() {
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The last fragment added is the current step; null before any exist.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private <T extends Fragment> T waitForStep(Class<T> type) {
        // Waiting for the step to be resumed as well means its view is ready for input.
        AppHost.waitFor(() -> type.isInstance(step()) && step().isResumed());
        return type.cast(step());
    }

    private void type(int id, String text) {
        ((EditText) step().getView().findViewById(id)).setText(text);
    }

    /** Step 1 with a number, confirmed; returns step 2. */
    private CreateAccountStep2Fragment askCode(String phone) {
        activity = (FragmentActivity) AppHost.start(new Intent(app, CreateAccountActivity.class));
        assertTrue(step() instanceof CreateAccountStep1Fragment);
        type(R.id.phoneIndicativeTextInputEditText, Session.INDICATIVE);
        type(R.id.phoneNumberTextInputEditText, phone);
        step().getView().findViewById(R.id.nextButton).performClick();
        // Confirming the number in the alert dialog sends the code request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return waitForStep(CreateAccountStep2Fragment.class);
    }

    /** The SMS as the phone receives it from the gateway's sender. */
    private void receiveSms(String phone) throws Exception {
        // Builds a 3GPP SMS-DELIVER PDU from the gateway's sender and the outbox body, both packed
        // in the GSM 7-bit alphabet, and broadcasts it so the app's receiver parses it like a real
        // SMS.
        String body = server.AuthArea.OUTBOX.get(Session.INDICATIVE + phone);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0, 0x04});
        byte[] from = GsmAlphabet.stringToGsm7BitPacked(SMSCodeBroadcastReceiver.FROM);
        pdu.write((from[0] * 7 + 3) / 4);
        pdu.write(0xD0);
        // The first packed byte is a header, so only the bytes after it are copied as the address.
        pdu.write(from, 1, from.length - 1);
        pdu.write(new byte[]{0, 0, 0x42, 0x10, 0x10, 0, 0, 0, 0});
        pdu.write(GsmAlphabet.stringToGsm7BitPacked(body));
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
    }

    private String counter() {
        return ((TextView) step().getView().findViewById(R.id.txtCounter)).getText().toString();
    }

    private String countdown(long seconds) {
        // Fills the countdown string resource with the seconds in French: countdown(59) is the
        // text shown just after a code is sent.
        return String.format(Locale.FRENCH, app.getString(R.string.create_account_step2_count_down), seconds);
    }

    @Test
    public void signUpWithTheSmsCodeCreatesTheProfileAndOpensTheMainScreen() throws Exception {
        String phone = Session.newPhone();
        askCode(phone);
        // The countdown starts at 59 seconds for the first code.
        assertEquals(countdown(59), counter());
        // Receiving the SMS fills in and submits the code with no typing, which moves the flow to
        // step three.
        receiveSms(phone);
        CreateAccountStep3Fragment step3 = waitForStep(CreateAccountStep3Fragment.class);
        assertTrue(SharedPrefsUtils.getStringFromPrefs(app, "TOKEN", "").startsWith("Bearer "));
        assertNotNull(SharedPrefsUtils.getStringFromPrefs(app, "REFRESH_TOKEN", null));
        // The stored profile already holds the number that signed up.
        assertEquals(phone, ProfileSharedPrefs.getProfile(app).getTel());
        type(R.id.emailTextInputEditText, "fellah@example.ma");
        step3.getView().findViewById(R.id.saveButton).performClick();
        CreateAccountStep4Fragment step4 = waitForStep(CreateAccountStep4Fragment.class);
        type(R.id.firstNameTextInputEditText, "Ahmed");
        type(R.id.lastNameTextInputEditText, "Fellah");
        step4.getView().findViewById(R.id.saveButton).performClick();
        CreateAccountStep5Fragment step5 = waitForStep(CreateAccountStep5Fragment.class);
        // The terms link opens the terms inside the sign-up, and back returns to step 5.
        step5.getView().findViewById(R.id.cguTextView).performClick();
        // The terms open inside the sign-up activity, and back returns to step five.
        waitForStep(CGUFragment.class);
        activity.onBackPressed();
        waitForStep(CreateAccountStep5Fragment.class);
        // The spinners have items only after the region list arrives.
        AppHost.waitFor(() -> step5.regionList != null);
        // Next with no place marks each field; a pick clears its mark.
        step5.getView().findViewById(R.id.nextButton).performClick();
        for (int spinner : new int[]{R.id.regionSpinner, R.id.provinceSpinner, R.id.communeSpinner}) {
            // Child 2 of each spinner group is its error mark, shown after Next with nothing
            // picked.
            View error = ((ViewGroup) step5.getView().findViewById(spinner)).getChildAt(2);
            assertEquals(View.VISIBLE, error.getVisibility());
            step5.getView().findViewById(spinner).performClick();
            ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Picking the first item hides that spinner's mark.
            items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
            assertEquals(View.GONE, error.getVisibility());
        }
        step5.getView().findViewById(R.id.nextButton).performClick();
        // With region, province and commune chosen, Next saves the profile; "connected" is the
        // signal that it was accepted.
        AppHost.waitFor(() -> SharedPrefsUtils.getBooleanFromPrefs(app, "connected", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Profile profile = ProfileSharedPrefs.getProfile(app);
        assertEquals("Fellah", profile.getLastName());
        assertEquals("fellah@example.ma", profile.getEmail());
        assertNotNull(profile.getTownId());
    }

    @Test
    public void theCountdownGrowsWithEachResendAndAWrongCodeIsReported() throws Exception {
        String phone = Session.newPhone();
        askCode(phone);
        View resend = step().getView().findViewById(R.id.btnResendCode);
        assertEquals(View.GONE, resend.getVisibility());
        // The resend button stays hidden until the first 60-second countdown has run out.
        AppHost.idle(60);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        AppHost.idle(1);
        // After one resend the countdown starts at 119 seconds, longer than the first.
        assertEquals(countdown(119), counter());
        String code = Session.smsCode(Session.INDICATIVE, phone);
        // Adding one modulo 10000 always gives a different four-digit code: "1234" gives "1235",
        // "9999" gives "0000".
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        // One digit per box; filling the fourth box submits the code.
        for (int i = 0; i < 4; i++) {
            type(new int[]{R.id.number1EditText, R.id.number2EditText, R.id.number3EditText, R.id.number4EditText}[i], wrong.substring(i, i + 1));
        }
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog);
        assertEquals("Code de vérification incorrect", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        // A refused code stores no token and stays on step two.
        assertNull(SharedPrefsUtils.getStringFromPrefs(app, "TOKEN", null));
        assertTrue(step() instanceof CreateAccountStep2Fragment);
    }

    @Test
    public void stepOneTakesOnlyAPrefixAndANineOrTenDigitNumber() {
        activity = (FragmentActivity) AppHost.start(new Intent(app, CreateAccountActivity.class));
        View next = step().getView().findViewById(R.id.nextButton);
        type(R.id.phoneIndicativeTextInputEditText, Session.INDICATIVE);
        // An empty number, 8 digits and 11 digits all keep Next disabled.
        for (String number : new String[]{"", "61234567", "61234567890"}) {
            type(R.id.phoneNumberTextInputEditText, number);
            assertFalse(number, next.isEnabled());
        }
        // Nine digits, or ten with a leading 0, enable it.
        for (String number : new String[]{"612345678", "0612345678"}) {
            type(R.id.phoneNumberTextInputEditText, number);
            assertTrue(number, next.isEnabled());
        }
        // Clearing the prefix disables Next again, even with a valid number.
        type(R.id.phoneIndicativeTextInputEditText, "");
        type(R.id.phoneNumberTextInputEditText, "612345678");
        assertFalse(next.isEnabled());
    }

    @Test
    public void aHalfDoneSignUpResumesAtStepThreeAndNamesAreRequired() {
        Session.signIn(app);
        // A stored session that is not marked connected makes the activity open at step three.
        SharedPrefsUtils.saveBooleanToPrefs(app, "connected", false);
        activity = (FragmentActivity) AppHost.start(new Intent(app, CreateAccountActivity.class));
        CreateAccountStep3Fragment step3 = waitForStep(CreateAccountStep3Fragment.class);
        type(R.id.emailTextInputEditText, "not-an-email");
        step3.getView().findViewById(R.id.saveButton).performClick();
        // An invalid email shows the error on the field and blocks saving; skipping moves on
        // anyway.
        assertEquals(app.getString(R.string.create_account_email_error), ((EditText) step3.getView().findViewById(R.id.emailTextInputEditText)).getError().toString());
        step3.getView().findViewById(R.id.skipButton).performClick();
        CreateAccountStep4Fragment step4 = waitForStep(CreateAccountStep4Fragment.class);
        type(R.id.firstNameTextInputEditText, "");
        type(R.id.lastNameTextInputEditText, "");
        step4.getView().findViewById(R.id.saveButton).performClick();
        AppHost.idle(1);
        // Empty names keep the same step four instance, with the required-field error on the last
        // name.
        assertSame(step4, step());
        assertEquals(app.getString(R.string.general_required_field), ((TextInputLayout) step4.getView().findViewById(R.id.lastNameTextInputLayout)).getError().toString());
    }
}
