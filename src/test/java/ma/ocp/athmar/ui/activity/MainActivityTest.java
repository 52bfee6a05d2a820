/*
 * Exercises the main screen under Robolectric after a completed sign-up. signedInStart builds the
 * session through Session, caches the region reply, and launches from the launcher intent until
 * MainActivity is reached. drawer picks menu items by id, and shown reads the fragment currently
 * in the main container. The tests cover the header and dashboard shortcuts, the drawer pages with
 * share and onboarding, the language switch with the restart it causes, the update dialog driven
 * by the server's version entry, and the funding deep link.
 */
package ma.ocp.athmar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

import ma.ocp.athmar.BuildConfig;
import ma.ocp.athmar.R;
import ma.ocp.athmar.demande_financement.DemandeFinanceFragment;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.dialog.UpdateDialog;
import ma.ocp.athmar.ui.fragment.DashboardFragment;
import ma.ocp.athmar.ui.fragment.general.SettingFragment;
import ma.ocp.athmar.ui.fragment.info_financ.FinancialInformationFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKListFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.FinSimListFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelListFragment;
import ma.ocp.athmar.ui.text_to_speech.TextToSpeechFragment;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SettingSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.weather.WeatherDetailsFragment;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.CasheManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One application instance per test; Robolectric provides a fresh one for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A finished sign-up (with the regions it caches at its last step), then the app's start. */
    public static MainActivity signedInStart(Application app) {
        // Signs in first so the launch below finds a stored session.
        Session.signIn(app);
        try {
            String query = GraphQlRequest.getRegionRequest(app);
            String lang = LocaleHelper.getLocalForServer(app);
            // Stores the raw region reply keyed by query and language, the same key under which
            // the app's cache lookup would find it.
            CasheManager.getInstance().saveCashe(app, query, lang, ApiUtils.getAPIAuthService(app)
                    .graphQlRequest(Utils.encodedhashKey(app), lang, query).execute().body());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Granted before launch, so the start runs with the notification permission already in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The launcher intent opens the splash; follow returns the activity reached from there,
        // which must be MainActivity for a signed-in user.
        Activity activity = AppHost.follow(AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        assertEquals(MainActivity.class, activity.getClass());
        return (MainActivity) activity;
    }

    public static void drawer(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Runs the item's action as if the user had tapped it; the idle that follows lets the
        // fragment change take effect before callers inspect the screen.
        nav.getMenu().performIdentifierAction(itemId, 0);
        AppHost.idle(1);
    }

    private static Fragment shown(MainActivity main) {
        // Whatever fragment currently occupies the main content container, which is the screen the
        // user sees.
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
    }

    private String asset(String name) throws IOException {
        try (Scanner s = new Scanner(app.getAssets().open(name), StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty asset would throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void drawerHeaderDashboardTitleAndOneShortcutPerFeature() {
        MainActivity main = signedInStart(app);
        TextView name = main.findViewById(R.id.txtName);
        // The name comes from the fixed first and last names that Session saved.
        assertEquals("Ahmed Fellah", name.getText().toString());
        assertTrue(shown(main) instanceof DashboardFragment);
        Toolbar header = shown(main).getView().findViewById(R.id.header);
        assertTrue(header.getTitle().toString().startsWith("Settat"));

        // Each shortcut hands its feature's screen to the main screen (Dr Crops is an activity).
        Class<?>[] screens = {SuiviParcelListFragment.class, RecommNPKListFragment.class, FinSimListFragment.class,
                FinancialInformationFragment.class, WeatherDetailsFragment.class, null, DemandeFinanceFragment.class};
        RecyclerView links = main.findViewById(R.id.shortLinkRecyclerView);
        // One shortcut per entry in screens: seven in all.
        assertEquals(screens.length, links.getAdapter().getItemCount());
        // A large exact size lets the RecyclerView lay out and bind every item; without this,
        // findViewHolderForAdapterPosition returns null for items that were never laid out.
        links.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        links.layout(0, 0, 5000, 500);
        for (int i = 0; i < screens.length; i++) {
            links.findViewHolderForAdapterPosition(i).itemView.performClick();
            // A null entry marks Dr Crops, which opens a separate activity instead of a fragment.
            if (screens[i] == null) {
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(ma.ocp.athmar.dr_crops.ui.MainActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertEquals(screens[i], main.getCurrentFragment().getClass());
            }
        }
    }

    @Test
    public void drawerPagesShareGuideAndSettings() throws IOException {
        MainActivity main = signedInStart(app);
        String[] pages = {"legal_notice", "cgu", "about"};
        int[] items = {R.id.nav_legal, R.id.nav_general_conditions, R.id.nav_about};
        for (int i = 0; i < items.length; i++) {
            drawer(main, items[i]);
            WebView web = shown(main).getView().findViewById(R.id.mWebview);
            // French is the default language here, so each page loads its "_fr" asset.
            assertEquals("file:///android_asset/" + pages[i] + "_fr.html", shadowOf(web).getLastLoadedUrl());
            // Each page is checked in both language variants of the asset.
            assertTrue(asset(pages[i] + "_fr.html").contains("ACME"));
            assertTrue(asset(pages[i] + "_ar.html").contains("ACME"));
        }
        // Back from drawer pages reached one from another shows the dashboard alone.
        main.onBackPressed();
        // Three drawer pages were opened one after another; a single back must return to the
        // dashboard, with exactly one fragment left in the main container.
        AppHost.idle(1);
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.mainContent).count());
        assertTrue(shown(main) instanceof DashboardFragment);

        drawer(main, R.id.nav_share);
        // Share starts a chooser, and the actual SEND intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));

        drawer(main, R.id.nav_onboarding);
        // The onboarding item shows UserGuidActivity's class in the main container, so that class
        // is used here as a fragment.
        assertEquals(UserGuidActivity.class, shown(main).getClass());

    }

    @Test
    public void languagePopupRestartsInArabicAndKeepsTheChoice() {
        MainActivity main = signedInStart(app);
        TextView lang = main.findViewById(R.id.txtLang);
        // The label reflects the default French language.
        assertEquals("Langue : Français", lang.getText().toString());
        // Choosing the language already in use keeps the screen.
        lang.performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        // Item 0 is the language already in use, so the activity must not finish.
        AppHost.idle(1);
        assertFalse(main.isFinishing());

        lang.performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        // Item 1 switches to Arabic, which finishes this activity and starts it again.
        AppHost.idle(1);
        assertTrue(main.isFinishing());
        // Starts the relaunch intent by hand, because the test host does not follow started
        // activities automatically.
        MainActivity arabic = (MainActivity) AppHost.start(shadowOf(main).getNextStartedActivity());
        assertEquals("ar", LocaleHelper.getLanguage(app));
        assertEquals("اللغة: العربية", ((TextView) arabic.findViewById(R.id.txtLang)).getText().toString());
        // Arabic turns the drawer layout right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.findViewById(R.id.drawer_layout).getLayoutDirection());

        // The Arabic share text, and the Arabic pages.
        drawer(arabic, R.id.nav_share);
        Intent send = shadowOf(arabic).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text now comes from the Arabic resources.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("أثمار"));
        drawer(arabic, R.id.nav_about);
        WebView web = shown(arabic).getView().findViewById(R.id.mWebview);
        assertEquals("file:///android_asset/about_ar.html", shadowOf(web).getLastLoadedUrl());

        // Settings: speech is read aloud in Arabic only, on until switched off; switching it on
        // opens the speech page.
        drawer(arabic, R.id.nav_setting);
        assertEquals(SettingFragment.class, shown(arabic).getClass());
        Switch speech = shown(arabic).getView().findViewById(R.id.mSwitch);
        // Speech is on by default in Arabic.
        assertTrue(speech.isChecked());
        speech.performClick();
        // Switching it off is stored at once, with no idle needed.
        assertFalse(SettingSharedPrefs.isTextToSpeechEnabled(arabic));
        speech.performClick();
        AppHost.idle(1);
        assertTrue(SettingSharedPrefs.isTextToSpeechEnabled(arabic));
        // Switching it back on stores the setting and opens the speech page.
        assertEquals(TextToSpeechFragment.class, shown(arabic).getClass());

        // A new start of the app keeps the language.
        Activity splash = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher starts a fresh splash, which reads the language stored earlier, not the
        // activity's current one.
        assertEquals("ar", LocaleHelper.getLanguage(splash));
        assertEquals("حول التطبيق", splash.getString(R.string.menu_about));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updateDialogShowsOnlyForANewerServerVersion() throws Exception {
        // Edits the server's stored version entry in place; the previous value is put back in
        // finally so other tests in the same JVM see it unchanged.
        Map<String, Object> version = (Map<String, Object>) AppHost.startServer().store().data("reference.json", "version");
        // A version equal to this build's code must not trigger the dialog.
        Object was = version.put("currentAndroidVersion", String.valueOf(BuildConfig.VERSION_CODE));
        try {
            // The same version as this build: no dialog once the reply is in.
            signedInStart(app);
            // Runs the main looper 40 times with 50 ms pauses, about two seconds, so the version
            // reply has time to arrive before the check that no dialog appeared.
            for (int i = 0; i < 40; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

            // One above this build makes the server's version newer, so the next start must show
            // the dialog.
            version.put("currentAndroidVersion", String.valueOf(BuildConfig.VERSION_CODE + 1));
            MainActivity again = (MainActivity) AppHost.start(new Intent(app, MainActivity.class));
            AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // OK opens the store page for this application id.
            dialog.findViewById(R.id.okButton).performClick();
            Intent link = shadowOf(again).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, link.getDataString());
            dialog.dismiss();
        } finally {
            version.put("currentAndroidVersion", was);
        }
    }

    @Test
    public void fundingDeepLinkOpensTheFinancingRequests() {
        // Finishes the first activity so the deep-link start below creates a separate
        // MainActivity.
        signedInStart(app).finish();
        MainActivity main = (MainActivity) AppHost.start(new Intent(app, MainActivity.class).putExtra("service", "funding"));
        assertEquals(DemandeFinanceFragment.class, shown(main).getClass());
    }
}
