package ma.ocp.athmar;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import core.AppRegistry;

import dispatch.SwitchRunnable;

import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SharedPrefsUtils;

import support.AppSupport;
import support.BaseApplication;

import tasks.AsyncResult;
import tasks.AsyncResultSource;
import tasks.CompletionListener;

import token.TokenProvider;

public class AthmarApplication extends BaseApplication {
    private static final String TAG = "AthmarApplication";
    private static Context context;
    public static AthmarApplication instance;

    public static AthmarApplication get() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context context2) {
        // Wrapped before super, so the base context is the one LocaleHelper.onAttach builds for
        // "fr".
        super.attachBaseContext(LocaleHelper.onAttach(context2, "fr"));
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // Set first. Until onCreate reaches this point, get() and getContext() return null.
        instance = this;
        context = getApplicationContext();
        AppSupport.install(this);
        AppRegistry.initialize(this);
        com.google.firebase.messaging.a_2 sharedState = FirebaseMessaging.l;
        FirebaseMessaging firebaseMessaging;
        // Obtained while holding the FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(AppRegistry.getDefault());
        }
        TokenProvider tokenProvider = firebaseMessaging.b;
        AsyncResult tokenResult;
        // Both branches yield an AsyncResult, so a single listener handles either path.
        if (tokenProvider != null) {
            tokenResult = tokenProvider.fetchToken();
        } else {
            // no token provider: fetch the token on the messaging executor
            AsyncResultSource resultSource = new AsyncResultSource<>();
            firebaseMessaging.h.execute(new SwitchRunnable(firebaseMessaging, resultSource, 6));
            tokenResult = resultSource.result;
        }
        tokenResult.addCompleteListener(new CompletionListener<String>() {
            @Override
            public void onComplete(AsyncResult<String> result) {
                // On failure the token is only logged, and no stored value is written or cleared.
                if (!result.isSuccessful()) {
                    Log.w(AthmarApplication.TAG, "Fetching FCM registration token failed", result.getException());
                    return;
                }
                String j = result.getResult();
                Log.v("FIREBASE TOKEN", j);
                // Saved under "fsm_token" through the application context captured in onCreate.
                SharedPrefsUtils.saveStringToPrefs(AthmarApplication.context, "fsm_token", j);
            }
        });
    }
}
