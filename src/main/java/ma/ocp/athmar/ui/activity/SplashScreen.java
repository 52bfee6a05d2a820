/*
 * Splash screen that waits about four seconds and then opens the next activity. When the stored
 * "connected" flag is false, it opens the language chooser. Otherwise it opens the main screen or,
 * when the launch intent carries any extras, such as a notification's ids, SuiviParcelActivity
 * with those ids as ints. Pending delays are removed in onDestroy, so a closed splash launches
 * nothing.
 */
package ma.ocp.athmar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelActivity;
import ma.ocp.athmar.utils.SharedPrefsUtils;

public class SplashScreen extends BaseActivity {

    public static final int ANIMATION_DURATION_MILLIS = 1000;

    private final Handler splashHandler = new Handler();

    /**
     * Picks the screen for a connected user from the extras of the launch intent.
     */
    private Intent handleNotificationEvent(final Intent intent) {
        Intent postIntent;
        Bundle extras = intent.getExtras();
        Log.e("SplashScreen ", " Start");
        if (extras == null) {
            postIntent = new Intent(getApplicationContext(), MainActivity.class);
        } else {
            // The notification's ids come as strings; a missing one reads as 0. So any extras at
            // all route to SuiviParcelActivity, even without these ids.
            int suiviParcelId = Integer.parseInt(extras.getString("ID", "0"));
            int cultureId = Integer.parseInt(extras.getString("ID_CULTURE", "0"));
            int adviceId = Integer.parseInt(extras.getString("ID_ADVICE", "0"));
            Log.e("INTENT suiviParcelId: ", " "+extras.getInt("ID"));
            Log.e("INTENT cultureId: ", " "+extras.getInt("ID_CULTURE"));
            Log.e("INTENT adviceId: ", " "+extras.getInt("ID_ADVICE"));
            postIntent = new Intent(SplashScreen.this, SuiviParcelActivity.class);
            postIntent.putExtra("ID", suiviParcelId);
            postIntent.putExtra("ID_CULTURE", cultureId);
            postIntent.putExtra("ID_ADVICE", adviceId);
            // NEW_TASK with CLEAR_TASK clears the existing task, so SuiviParcelActivity becomes
            // its root and Back does not return to older screens.
            postIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return postIntent;
    }

    /**
     * Reads the stored "connected" flag; when it is absent it counts as false, so a user with no
     * stored flag goes to the language chooser.
     */
    public static boolean isConnected(Context context) {
        return SharedPrefsUtils.getBooleanFromPrefs(context, "connected", false);
    }

    /**
     * Second delay: 3000 ms from onCreate plus 1000 ms here, so next runs about 4000 ms after
     * launch.
     */
    private void postNextDelayed() {
        splashHandler.postDelayed(this::next, SplashScreen.ANIMATION_DURATION_MILLIS);
    }

    private void next() {
        if (isConnected(this)) {
            Intent hi = handleNotificationEvent(getIntent());
            startActivity(hi);
        } else {
            Intent intent = new Intent(getApplicationContext(), ChooseLanguageActivity.class);
            startActivity(intent);
        }
        // Finished after starting the next screen, so Back does not return to the splash.
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        findViewById(R.id.logoView);
        splashHandler.postDelayed(this::postNextDelayed, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops both pending posts, so leaving before they fire launches no screen.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
