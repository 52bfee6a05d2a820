package ma.ocp.athmar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.utils.SharedPrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Intent launchFromStart() {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(SplashScreen.class, splash.getClass());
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
}
