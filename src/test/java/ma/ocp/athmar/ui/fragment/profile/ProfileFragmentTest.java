/*
 * Robolectric tests of the profile screen, opened from the drawer of a signed-in `MainActivity`.
 * They cover editing and saving the name, changing the phone number through the two
 * account-creation steps in change mode, and deleting the account. `shown` reads whichever
 * fragment sits in the main container, so a test can follow the flow from one fragment to the
 * next. Results are checked in a restarted activity, in the stored profile and preferences, and in
 * the intent of the next started activity.
 */
package ma.ocp.athmar.ui.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.activity.ChooseLanguageActivity;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.activity.MainActivityTest;
import ma.ocp.athmar.ui.activity.SplashScreen;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep1Fragment;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep2Fragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ProfileFragment openProfile(MainActivity main) {
        MainActivityTest.drawer(main, R.id.nav_profile);
        ProfileFragment profile = (ProfileFragment) shown(main);
        // A non-null `town` marks the profile as loaded, so the fields are read only after they
        // are filled.
        AppHost.waitFor(() -> profile.town != null);
        return profile;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void editSavesTheProfileAndRefusesEmptyNames() {
        MainActivity main = MainActivityTest.signedInStart(app);
        ProfileFragment profile = openProfile(main);
        assertEquals("Ahmed", text(profile, R.id.firstNameTextInputEditText));
        assertEquals(Session.INDICATIVE, text(profile, R.id.phoneIndicativeTextInputEditText));
        // The hint is checked in French, the language the signed-in start leaves the app in.
        assertEquals("Nom", String.valueOf(profile.lastNameTextInputEditText.getHint()));

        profile.lastNameTextInputEditText.setText("");
        profile.getView().findViewById(R.id.nextButton).performClick();
        // An empty last name puts an error on the field and starts no activity; the null check
        // below proves that saving did not go ahead.
        assertNotNull(profile.lastNameTextInputEditText.getError());
        assertNull(shadowOf(main).getNextStartedActivity());

        profile.lastNameTextInputEditText.setText("Bennani");
        profile.getView().findViewById(R.id.nextButton).performClick();
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Robolectric records the restart intent without launching it, so the test starts it
        // itself; the header then shows first and last name joined by a space.
        MainActivity again = (MainActivity) AppHost.start(shadowOf(main).getNextStartedActivity());
        assertEquals("Ahmed Bennani", ((TextView) again.findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void changePhoneGoesThroughBothStepsInChangeMode() {
        MainActivity main = MainActivityTest.signedInStart(app);
        ProfileFragment profile = openProfile(main);
        // Read before the change, since the first step shows the current number as the old one.
        String oldPhone = ProfileSharedPrefs.getProfile(app).getPhone();
        profile.getView().findViewById(R.id.btnChangePhone).performClick();
        AppHost.idle(1);

        CreateAccountStep1Fragment step1 = (CreateAccountStep1Fragment) shown(main);
        assertEquals(oldPhone, text(step1, R.id.txtOldPhone));
        String phone = Session.newPhone();
        assertEquals("Numéro de téléphone", String.valueOf(((EditText) step1.getView().findViewById(R.id.phoneNumberTextInputEditText)).getHint()));
        ((EditText) step1.getView().findViewById(R.id.phoneIndicativeTextInputEditText)).setText(Session.INDICATIVE);
        ((EditText) step1.getView().findViewById(R.id.phoneNumberTextInputEditText)).setText(phone);
        step1.getView().findViewById(R.id.nextButton).performClick();
        // Going on needs the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> shown(main) instanceof CreateAccountStep2Fragment);

        CreateAccountStep2Fragment step2 = (CreateAccountStep2Fragment) shown(main);
        // `Session.smsCode` gives the code sent to this indicative and number; each of the four
        // boxes takes one digit, in order.
        String code = Session.smsCode(Session.INDICATIVE, phone);
        int[] fields = {R.id.number1EditText, R.id.number2EditText, R.id.number3EditText, R.id.number4EditText};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) step2.getView().findViewById(fields[i])).setText(code.substring(i, i + 1));
        }
        AppHost.waitFor(() -> shown(main) instanceof ProfileFragment);
        // The stored phone is the indicative and the number concatenated, while the profile field
        // shows the number alone.
        assertEquals(Session.INDICATIVE + phone, ProfileSharedPrefs.getProfile(app).getPhone());
        assertEquals(phone, text(shown(main), R.id.phoneNumberTextInputEditText));
    }

    @Test
    public void deleteAccountSignsOutToTheSplash() {
        MainActivity main = MainActivityTest.signedInStart(app);
        ProfileFragment profile = openProfile(main);
        profile.getView().findViewById(R.id.deleteButton).performClick();
        // The delete confirmation is a custom dialog, so its button is found by id rather than as
        // an `AlertDialog` button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        // Signing out clears the `connected` flag and removes the token, which is why the splash
        // then leads to the language choice.
        assertFalse(SharedPrefsUtils.getBooleanFromPrefs(app, "connected", false));
        assertNull(SharedPrefsUtils.getStringFromPrefs(app, "TOKEN", null));
        // Signed out: the splash now leads to the language choice.
        assertEquals(ChooseLanguageActivity.class, AppHost.follow(AppHost.start(next)).getClass());
    }
}
