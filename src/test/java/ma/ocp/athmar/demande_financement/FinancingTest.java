/*
 * End-to-end Robolectric tests of the financing screens. Each test starts signed in, launches
 * MainActivity through AppHost and drives the screens by finding views by their visible text and
 * clicking them, waiting with AppHost.waitFor or AppHost.idle after steps that load data or change
 * screens. myRequestsDetailAndCancel first creates two requests through the API with the app's own
 * GraphQlRequest builder so the list has known entries. The private helpers at the end find views,
 * click them, pick list items and read the app's dialog message.
 */
package ma.ocp.athmar.demande_financement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.AthmarResponseObject;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;

@RunWith(RobolectricTestRunner.class)
public class FinancingTest {

    /**
     * Application context used for resources, preferences and the API services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by open or directly by a test; find reads views from this activity's window.
     */
    private Activity activity;

    @Before
    public void signIn() {
        // Each test depends on this: call reads the token from preferences and request reads the
        // profile from ProfileSharedPrefs.
        Session.signIn(app);
    }

    /** Opens the financing screen from the dashboard shortcut. */
    private void open() {
        activity = AppHost.start(new Intent(app, MainActivity.class));
        RecyclerView links = activity.findViewById(R.id.shortLinkRecyclerView);
        // The shortcut list binds only items near the visible area, so it is scrolled to its end
        // for the financing shortcut to exist and be shown before find looks for its label.
        links.scrollToPosition(links.getAdapter().getItemCount() - 1);
        AppHost.idle(1);
        click(find(app.getString(R.string.menu_demande_financ)));
        AppHost.idle(1);
    }

    /** Sends a new request for the signed-in user through the app's own request builder. */
    private void request(String group, String product, int object) throws Exception {
        Profile profile = ProfileSharedPrefs.getProfile(app);
        // Resolves the profile's region, province and town ids to objects through the same region
        // request and lookups the app uses, because the new request needs their codes.
        Region region = Region.getRegionById(Utils.getGson().fromJson(call(ApiUtils.getAPIAuthService(app),
                GraphQlRequest.getRegionRequest(app)), RegionResponse.class).getData().getRegion(), profile.getRegionId());
        Province province = Province.getProvinceById(region.getProvinces(), profile.getProvinceId());
        Town town = Town.getTownById(province.getTowns(), profile.getTownId());
        // The amount 30000 is the one the list later shows as "30000 Dhs".
        String reply = call(ApiUtils.getAPIDemandeFinancement(app), GraphQlRequest.getFinanceNewRequestRequest(app, group,
                profile.getFirstName(), profile.getLastName(), "AB1", profile.getPhone(), "", region.getCode(),
                province.getCode(), town.getCode(), 30000, object, "2031-01-15", product, 12));
        // The raw reply is the failure message, so a server refusal shows its own text.
        assertFalse(reply, Utils.getGson().fromJson(reply, AthmarResponseObject.class).hasError());
    }

    /**
     * Sends the same hash key, token and language as the app, but synchronously with execute so
     * the test waits for the reply.
     */
    private String call(APIInterface api, String query) throws Exception {
        return api.graphQlRequest(Utils.encodedhashKey(app), SharedPrefsUtils.getStringFromPrefs(app, "TOKEN", null),
                LocaleHelper.getLocalForServer(app), query).execute().body();
    }

    @Test
    public void myRequestsDetailAndCancel() throws Exception {
        // Two requests in different groups, so after one is cancelled the test can check that the
        // other keeps its status.
        request("FDRURAL", "FDRURAL_PLANT", 4);
        request("BQAGRI", "BQAGRI_CAMP", 1);
        // The language is set before the activity starts, so the screen and server texts come in
        // Arabic.
        LocaleHelper.setLocale(app, "ar");
        open();
        AppHost.waitFor(() -> find("قرض الموسم الفلاحي") != null);
        assertEquals(Color.parseColor("#F39C12"), pillColour(find("قيد المعالجة")));
        assertNotNull(find("30000 Dhs"));
        // The establishment's logo comes from the server in place of the placeholder.
        ImageView logo = ((View) find("قرض الموسم الفلاحي").getParent()).findViewById(R.id.organismeImageView);
        // A pixel of the placeholder drawable at (20, 20) is the reference; the wait ends once the
        // logo is a bitmap whose pixel there differs.
        int placeholder = BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_grain_grey).getPixel(20, 20);
        AppHost.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(20, 20) != placeholder);
        // The send date is today's date through Utils.dateToUi, since the requests were created in
        // this test.
        assertNotNull(find(app.getString(R.string.demande_financement_list_send_date, Utils.dateToUi(new Date()))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newFloatingActionButton).getVisibility());

        // Opens the detail of the request created in the first call.
        click(find("قرض الموسم الفلاحي"));
        // The place names are looked up from the request's codes.
        AppHost.waitFor(() -> find("الدار البيضاء سطات") != null);
        // Province and town are both expected to show the same name.
        assertEquals("سطات", ((TextView) activity.findViewById(R.id.provinceTextView)).getText().toString());
        assertEquals("سطات", ((TextView) activity.findViewById(R.id.townTextView)).getText().toString());
        click(find("0522000101"));
        // The phone click must start an ACTION_DIAL intent with a tel: URI of the number shown.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0522000101", dial.getAction() + " " + dial.getData());

        assertTrue(activity.findViewById(R.id.cancelButton).isShown());
        click(activity.findViewById(R.id.cancelButton));
        AppHost.waitFor(() -> dialogMessage() != null);
        assertEquals(app.getString(R.string.demande_financement_cancel_request_confirmation), dialogMessage());
        // Confirms the cancellation in the app's dialog; two idle passes let the dialog close and
        // the list reload.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.idle(2);
        AppHost.waitFor(() -> find("ملغاة") != null);
        assertEquals(Color.parseColor("#7F8C8D"), pillColour(find("ملغاة")));
        // The other request keeps its pending colour, so only the request chosen was cancelled.
        assertEquals(Color.parseColor("#F39C12"), pillColour(find("قيد المعالجة")));
        click(find("ملغاة"));
        AppHost.idle(1);
        // A cancelled request's detail offers no cancel button.
        assertEquals(View.GONE, activity.findViewById(R.id.cancelButton).getVisibility());
    }

    @Test
    public void catalogueInTheUsersLanguage() {
        LocaleHelper.setLocale(app, "ar");
        open();
        // Index 1 of the segment labels is the catalogue tab used here and in newRequestRefusals.
        click(find(app.getResources().getStringArray(R.array.demande_financement_segments)[1]));
        AppHost.waitFor(() -> find("البنك الفلاحي") != null);
        click(find("البنك الفلاحي"));
        AppHost.waitFor(() -> find("قرض الموسم الفلاحي") != null);
        assertNotNull(find("12 شهرا"));
        click(find("قرض الموسم الفلاحي"));
        AppHost.idle(1);
        // Product detail: the description's HTML is rendered, the phone opens the dialer.
        assertNotNull(find("قرض قصير الأمد لشراء البذور والأسمدة ومواد الصحة النباتية للموسم.\n\n"));
        assertTrue(activity.findViewById(R.id.launchButton).isShown());
        click(find("0522000101"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0522000101", dial.getAction() + " " + dial.getData());

        // A product that can't be requested has no launch button.
        activity.onBackPressed();
        AppHost.waitFor(() -> find("الصندوق القروي") != null);
        click(find("الصندوق القروي"));
        AppHost.waitFor(() -> find("استشارة في التمويل") != null);
        click(find("استشارة في التمويل"));
        AppHost.idle(1);
        assertEquals(View.GONE, activity.findViewById(R.id.launchButton).getVisibility());
    }

    @Test
    public void newRequest() {
        // Through the deep link this time.
        activity = AppHost.start(new Intent(app, MainActivity.class).putExtra("service", "funding"));
        AppHost.waitFor(() -> find("Commencer") != null);
        // On this start screen the add button is hidden, unlike on the request list in
        // myRequestsDetailAndCancel.
        assertEquals(View.GONE, activity.findViewById(R.id.newFloatingActionButton).getVisibility());
        click(find("Commencer"));
        AppHost.idle(1);
        Profile profile = ProfileSharedPrefs.getProfile(app);
        assertNotNull(find(profile.getFirstName()));
        // The phone is shown as the indicative and number joined with no separator.
        assertNotNull(find(profile.getIndicative() + profile.getTel()));
        click(activity.findViewById(R.id.selectProductLL));
        AppHost.waitFor(() -> find("Fonds rural") != null);
        click(find("Fonds rural"));
        AppHost.waitFor(() -> find("Prêt plantation") != null);
        // The picker lists fewer products than the catalogue, and this one must not appear in it.
        assertNull(find("Conseil en financement"));
        click(find("Prêt plantation"));
        AppHost.idle(1);
        click(activity.findViewById(R.id.objetFinAthmarSpinner));
        // The object picker is an AlertDialog list; pick clicks the entry with this label.
        pick((AlertDialog) ShadowDialog.getLatestDialog(), "Irrigation");
        ((TextView) activity.findViewById(R.id.cinTextInputEditText)).setText("AB123456");
        ((TextView) activity.findViewById(R.id.montantTextInputEditText)).setText("25000");
        ((TextView) activity.findViewById(R.id.durationTextInputEditText)).setText("36");
        ((TextView) activity.findViewById(R.id.phoneTextInputEditText)).setText("0612345678");
        click(activity.findViewById(R.id.dateTextInputEditText));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is the fifth month.
        picker.updateDate(2031, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(1);
        ((CheckBox) activity.findViewById(R.id.cguCheckBox)).setChecked(true);
        // Submits the form; the saved message confirms the server accepted it.
        click(activity.findViewById(R.id.positiveBtn));
        AppHost.waitFor(() -> dialogMessage() != null);
        assertEquals(app.getString(R.string.demande_financement_saved), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // Two idle passes let the dialog close and the list reload with the new request.
        AppHost.idle(2);
        AppHost.waitFor(() -> find("Prêt plantation") != null);
        assertNotNull(find("25000 Dhs"));
        // The server gave it an id, a status and a deadline.
        click(find("Prêt plantation"));
        AppHost.idle(1);
        // The second phone typed as "0612345678" is shown as "+212612345678": the leading 0 is
        // dropped and +212 put in front.
        assertNotNull(find("+212612345678"));
        // The id, status and deadline come from the server, not from the form.
        assertTrue(((TextView) activity.findViewById(R.id.idTextView)).getText().toString().startsWith("DF"));
        assertNotNull(find("En traitement"));
        assertTrue(((TextView) activity.findViewById(R.id.dateLimiteTextView)).length() > 0);
    }

    private View find(String text) {
        // Searches the whole window for a view showing exactly this text and gives null when there
        // is none, which is what the waitFor conditions test.
        return AppHost.find(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void newRequestRefusals() throws Exception {
        open();
        click(find(app.getResources().getStringArray(R.array.demande_financement_segments)[1]));
        AppHost.waitFor(() -> find("Banque agricole") != null);
        click(find("Banque agricole"));
        AppHost.waitFor(() -> find("Crédit de campagne") != null);
        click(find("Crédit de campagne"));
        AppHost.idle(1);
        // The launch button opens the request form with this product already chosen.
        click(activity.findViewById(R.id.launchButton));
        AppHost.idle(1);
        assertNotNull(find("Crédit de campagne"));

        // Nothing filled in, terms unticked.
        String required = app.getString(R.string.general_required_field);
        // With the terms unticked, the first thing shown is the terms error dialog.
        click(activity.findViewById(R.id.positiveBtn));
        assertEquals(app.getString(R.string.demande_financement_error_cgu), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The three text fields carry the error on their layout, while the date field carries it
        // on the edit text.
        for (int id : new int[]{R.id.cinTextInputLayout, R.id.montantTextInputLayout, R.id.durationInputLayout}) {
            assertEquals(required, ((TextInputLayout) activity.findViewById(id)).getError());
        }
        assertEquals(required, ((TextView) activity.findViewById(R.id.dateTextInputEditText)).getError());
        assertNotNull(find(required));

        click(activity.findViewById(R.id.objetFinAthmarSpinner));
        pick((AlertDialog) ShadowDialog.getLatestDialog(), "Achat d'intrants");
        ((TextView) activity.findViewById(R.id.cinTextInputEditText)).setText("AB123456");
        ((TextView) activity.findViewById(R.id.montantTextInputEditText)).setText("0");
        ((TextView) activity.findViewById(R.id.durationTextInputEditText)).setText("12");
        click(activity.findViewById(R.id.dateTextInputEditText));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) activity.findViewById(R.id.cguCheckBox)).setChecked(true);
        AppHost.idle(1);

        // The second phone, when given, is 10 digits starting with 0: the others are not sent.
        TextInputLayout phone = activity.findViewById(R.id.phoneInputLayout);
        // Nine digits, ten digits not starting with 0, and eleven digits: each must be refused
        // locally.
        for (String bad : new String[]{"061234567", "6123456789", "06123456789"}) {
            ((TextView) activity.findViewById(R.id.phoneTextInputEditText)).setText(bad);
            click(activity.findViewById(R.id.positiveBtn));
            Thread.sleep(300);
            AppHost.idle(1);
            // The number under test is the assertion message, so a failure says which one passed.
            assertEquals(bad, app.getString(R.string.general_invalide_field), phone.getError());
            // No dialog means the form was not sent.
            assertNull(dialogMessage());
        }
        // An error the server returns is shown with its message.
        ((TextView) activity.findViewById(R.id.phoneTextInputEditText)).setText("");
        click(activity.findViewById(R.id.positiveBtn));
        AppHost.waitFor(() -> dialogMessage() != null);
        assertEquals("Montant non valide", dialogMessage());
    }

    private static int pillColour(View status) {
        // Status pills are drawn with a GradientDrawable; its colour list's default colour is the
        // pill colour.
        return ((GradientDrawable) status.getBackground()).getColor().getDefaultColor();
    }

    /** The message of the app's SimpleDialog on screen, or null. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts, and only one with txtMessage, so a date picker or a
        // closed dialog gives null.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.txtMessage);
        return message == null ? null : message.getText().toString();
    }

    private static void pick(AlertDialog dialog, String label) {
        ListView list = dialog.getListView();
        // The loop does not stop at the first match, so every entry with this label is clicked;
        // the position is passed as the id.
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i).toString())) list.performItemClick(null, i, i);
        }
    }

    private static void click(View view) {
        // find returns the view holding the text, so the walk goes up to the nearest ancestor with
        // a click listener, such as the list row, and clicks that.
        assertTrue(view.isShown());
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        assertTrue(view.performClick());
    }
}
