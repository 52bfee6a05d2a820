/*
 * Shows the splash layout for two seconds, then opens ChooseLanguageActivity as the root of a new
 * task, clearing the current task so back does not return here.
 */
package ma.ocp.athmar.dr_crops.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.activity.ChooseLanguageActivity;

public class SplashScreenActivity extends BaseActivity {

    public static final int DELAY_MILLIS = 2000;

    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dr_crops_activity_splash);

        handler.postDelayed(() -> {
            Intent i = new Intent(SplashScreenActivity.this, ChooseLanguageActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending launch if the activity is destroyed before the two seconds pass.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
