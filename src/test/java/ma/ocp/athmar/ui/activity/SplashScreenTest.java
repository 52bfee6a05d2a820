/*
 * Checks where the splash screen sends the user. launchFromStart starts from the launcher intent,
 * runs the splash until it finishes, and returns the intent it started. Without a session it leads
 * to the language choice. With one it leads to the main screen, or to the parcel screen when
 * notification ids are present. Deep links through the demo splash are checked to reach the main
 * screen with a "service" extra, or Dr Crops directly.
 */
package ma.ocp.athmar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.fragment.info_financ.FinancialInformationFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKListFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.FinSimListFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelActivity;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelListFragment;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.weather.WeatherDetailsFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Intent launchFromStart() {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(SplashScreen.class, splash.getClass());
        // Lets the splash's pending work run, after which the splash must already have finished.
        AppHost.idle(5);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutSessionTheSplashLeadsToTheLanguageChoice() {
        Intent next = launchFromStart();
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        // AthmarApplication.onCreate stored the messaging token made on this machine.
        assertNotNull(SharedPrefsUtils.getStringFromPrefs(RuntimeEnvironment.getApplication(), "fsm_token", null));
    }

    @Test
    public void aSignedInUserGoesToTheMainScreenOrToTheNotifiedParcel() {
        Context app = RuntimeEnvironment.getApplication();
        Session.signIn(app);
        assertEquals(MainActivity.class.getName(), launchFromStart().getComponent().getClassName());
        // A notification hands its ids over as strings.
        Intent notified = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("ID", "12").putExtra("ID_CULTURE", "3").putExtra("ID_ADVICE", "7");
        // The launcher intent carries the ids as strings, as a notification sends them.
        Activity splash = AppHost.start(notified);
        AppHost.idle(5);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SuiviParcelActivity.class.getName(), next.getComponent().getClassName());
        // The splash passes them on as ints, so "12" arrives as 12; a missing extra would read as
        // the default 0 and fail the check.
        assertEquals(12, next.getIntExtra("ID", 0));
        assertEquals(3, next.getIntExtra("ID_CULTURE", 0));
        assertEquals(7, next.getIntExtra("ID_ADVICE", 0));
    }

    @Test
    public void eachDeepLinkReachesItsService() {
        Context app = RuntimeEnvironment.getApplication();
        Session.signIn(app);
        // A LinkedHashMap keeps insertion order, so the links are tried in the listed order.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("plot", SuiviParcelListFragment.class);
        screens.put("npk", RecommNPKListFragment.class);
        screens.put("profitability", FinSimListFragment.class);
        screens.put("price", FinancialInformationFragment.class);
        screens.put("weather", WeatherDetailsFragment.class);
        // A null value means only the intent is checked: funding's screen is covered in
        // MainActivityTest, and Dr Crops opens another activity.
        screens.put("funding", null);
        screens.put("drcrops", null);
        for (Map.Entry<String, Class<?>> link : screens.entrySet()) {
            Activity demo = AppHost.start(new Intent(Intent.ACTION_VIEW, Uri.parse("athmar://open/" + link.getKey()), app, SplashScreenDemo.class));
            AppHost.idle(3);
            Intent next = shadowOf(demo).getNextStartedActivity();
            if (link.getKey().equals("drcrops")) {
                assertEquals(ma.ocp.athmar.dr_crops.ui.MainActivity.class.getName(), next.getComponent().getClassName());
                continue;
            }
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(link.getKey(), next.getStringExtra("service"));
            if (link.getValue() != null) {
                FragmentActivity main = (FragmentActivity) AppHost.start(next);
                AppHost.idle(1);
                // The key is the failure message, so a failure names the link that went wrong.
                assertEquals(link.getKey(), link.getValue(), main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getClass());
            }
        }
    }
}
