/*
 * Splash screen that also routes deep links. onCreate keeps the link string, and about 2.5 seconds
 * later next opens the language chooser if the stored "connected" flag is false. Otherwise it
 * opens the main screen with a "service" extra naming the section whose keyword the link contains,
 * or the dr_crops main activity for "drcrops". Pending delays are cleared in onDestroy.
 */
package ma.ocp.athmar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import ma.ocp.athmar.R;
import ma.ocp.athmar.utils.SharedPrefsUtils;

public class SplashScreenDemo extends BaseActivity {

    public static final int ANIMATION_DURATION_MILLIS = 1000;
    /**
     * The full deep link string, set in onCreate only for hierarchical links and null when the app
     * starts without one.
     */
    public String uri;

    private final Handler splashHandler = new Handler();

    public static boolean isConnected(Context context) {
        return SharedPrefsUtils.getBooleanFromPrefs(context, "connected", false);
    }

    private void postNextDelayed() {
        // 1500 ms from onCreate plus 1000 ms here, so next runs about 2500 ms after launch.
        splashHandler.postDelayed(this::next, SplashScreenDemo.ANIMATION_DURATION_MILLIS);
    }

    private void next() {
        Intent intent = null;
        // A user without the connected flag always goes to the language chooser, even when a link
        // is present; only a connected user has the link routed.
        if (uri == null && isConnected(this)) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        } else {
            if (!isConnected(this)) {
                intent = new Intent(getApplicationContext(), ChooseLanguageActivity.class);
            } else {
                // Keywords are plain substring tests on the whole link, checked in this order, so
                // the first match wins: a link containing both "plot" and "price" opens the plot
                // service.
                if (uri.contains("funding")) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("service","funding");
                } else if (uri.contains("drcrops")) {
                    intent = new Intent(getApplicationContext(), ma.ocp.athmar.dr_crops.ui.MainActivity.class);

                } else if (uri.contains("plot")) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("service", "plot");
                } else if (uri.contains("npk")) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("service", "npk");
                } else if (uri.contains("profitability")) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("service", "profitability");
                } else if (uri.contains("price")) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("service", "price");
                } else if (uri.contains("weather")) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("service", "weather");
                } else {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                }
            }
        }
        // A link matching no keyword opens the main screen without a service.
        if (intent != null) {
            startActivity(intent);
            finish();
        }

    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        findViewById(R.id.logoView);
        // Posted before the link is read, but it can only run after onCreate returns on the same
        // thread, so uri is already set when next runs.
        splashHandler.postDelayed(this::postNextDelayed, 1500);

        Uri data = getIntent().getData();

        // handle the deep link
        if (data != null && data.isHierarchical()) {
            uri = this.getIntent().getDataString();
            Log.i("MyApp", "Deep link clicked " + uri);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops both pending posts, so leaving before they fire starts no activity.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
