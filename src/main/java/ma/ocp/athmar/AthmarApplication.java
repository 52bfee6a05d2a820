/*
 * Sets up the application process. The base context is attached with the "fr" locale through
 * LocaleHelper. In onCreate the instance and application context are stored in static fields for
 * global access, Firebase is initialized, and an FCM token is requested. When that request
 * finishes, the token is logged and saved to shared preferences under "fsm_token".
 */
package ma.ocp.athmar;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.FirebaseApp;

import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SharedPrefsUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class AthmarApplication extends MultiDexApplication {
    private static final String TAG = "AthmarApplication";
    private static Context context;
    public static AthmarApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static AthmarApplication get() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context context2) {
        super.attachBaseContext(LocaleHelper.onAttach(context2, "fr"));
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The stored context is also used later by the token callback to write shared preferences.
        context = getApplicationContext();
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);
        // The token arrives asynchronously, so it may not be in preferences yet when other code
        // starts up.
        Task<String> tokenResult = FirebaseMessaging.getInstance().getToken();
        tokenResult.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> result) {
                if (!result.isSuccessful()) {
                    Log.w(AthmarApplication.TAG, "Fetching FCM registration token failed", result.getException());
                    // On failure nothing is saved, and any earlier stored token is left in place.
                    return;
                }
                String j = result.getResult();
                Log.v("FIREBASE TOKEN", j);
                SharedPrefsUtils.saveStringToPrefs(AthmarApplication.context, "fsm_token", j);
            }
        });
    }
}
