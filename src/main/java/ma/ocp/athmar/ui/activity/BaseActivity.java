package ma.ocp.athmar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import ma.ocp.athmar.ui.dialog.LoadingDialog;

/**
 * The base of the app's screens: the language of LocaleHelper (through the dr_crops base), and
 * mContext, the screen itself, which subclasses hand to fragments and dialogs.
 */
public class BaseActivity extends ma.ocp.athmar.dr_crops.ui.BaseActivity {

    protected BaseActivity mContext;

    /**
     * The wait shown while TextToSpeechService fetches an audio (player status 1). It goes once the
     * audio is ready (2) or the player stops (3, or the settings switch's broadcast). A screen in
     * the background shows none.
     */
    private LoadingDialog speechLoading;
    private final BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (speechLoading != null) speechLoading.dismissAllowingStateLoss();
            speechLoading = null;
            if (intent.getIntExtra("PARAM_CHANGE_STATUT", 0) == 1 && !getSupportFragmentManager().isStateSaved()) {
                speechLoading = LoadingDialog.newInstance();
                speechLoading.show(getSupportFragmentManager(), "SpeechLoading");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("INTENT_PLAYER_TEXT_TO_SPEECH");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playerReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(playerReceiver);
        super.onDestroy();
    }
}
