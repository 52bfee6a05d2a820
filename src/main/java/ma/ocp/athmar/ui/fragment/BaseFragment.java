/*
 * Base Android dialog fragment that app screens extend. It wires the header toolbar, layout
 * direction, a touch-swallowing white root view and a page-view analytics event when the view is
 * created. It sends GraphQL queries through Retrofit. Each query can be answered from the cache
 * first, shows loading or network dialogs, and passes every answer to the overridable
 * onResponse(String, boolean, int) with a request type. A 401 answer starts one token refresh,
 * guarded by a flag in shared prefs. The refresh is retried a bounded number of times and then
 * replays the original request. Each resume also checks the server's app version and may show an
 * update dialog. onCreate must run before any request or dialog, since they read mContext.
 * Subclasses must set mView before onViewCreated, since it reads that view at once.
 */
package ma.ocp.athmar.ui.fragment;

import app.click.ProductShortLinkClickListener;
import app.click.PairClickListener;
import app.click.FragmentClickListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import ma.ocp.athmar.BuildConfig;
import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarResponseObject;
import ma.ocp.athmar.bo.auth.RefreshToken;
import ma.ocp.athmar.bo.conf.Version;
import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.callback.RefreshTokenCallBack;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.service.TextToSpeechService;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.activity.SplashScreen;
import ma.ocp.athmar.ui.dialog.LoadingDialog;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.dialog.UpdateDialog;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelCreationContract;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.CasheManager;
import ma.ocp.athmar.ws.WSCallBackV2;
import ma.ocp.athmar.ws.WSCallback;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Implements WSCallBackV2 through onResponse and onFailure near the end of the class. Every
 * request helper below reports its result through those two methods.
 */
public class BaseFragment extends androidx.fragment.app.DialogFragment implements WSCallBackV2 {

    /**
     * Static, so the value is shared by every fragment in the process. It is loaded from
     * CasheManager on first read, for the locale current at that moment, and then kept.
     */
    private static CultureResponse farmingResponse;
    private static RegionResponse regionResponse;
    /**
     * Static, so every fragment and every resume sees the same dialog. VersionCallback checks it
     * so that only one update dialog shows at a time.
     */
    private static UpdateDialog updateDialog;
    private static final String TAG = "BaseFragment";
    /**
     * Values for actionHeader; updateHeaderUi maps each one to a toolbar navigation icon and
     * action.
     */
    public final int HEADER_ACTION_MENU = 9001;
    public final int HEADER_ACTION_BACK = 9002;
    public final int HEADER_ACTION_CLOSE = 9003;
    public final int HEADER_ACTION_NOTIFICATION = 9004;
    /**
     * Refresh retries continue while attempt <= 3. The first call uses attempt 1, so up to four
     * refresh calls are made before disconnecting.
     */
    public final int MAX_REFRESH_ATTEMPT = 3;
    public SuiviParcelCreationContract activityContract;
    public FirebaseAnalytics mFirebaseAnalytics;
    public FragmentActivity mContext;
    /**
     * -1 means no custom icon; the error dialogs then fall back to ic_dialog_close.
     */
    public int iconServerErr = -1;
    public View mView;
    public Toolbar toolbar;
    private LoadingDialog loadingDialog;
    /**
     * Changing this after the view exists has no visible effect until updateHeaderUi runs again.
     */
    private int actionHeader = HEADER_ACTION_MENU;
    private String title;

    /**
     * Stores the response body under "is_demo" only on a successful call. Failures and non-success
     * codes leave the stored value as it was.
     */
    private void callDemo() {
        Call<String> servicWS = ApiUtils.getAPIService(mContext).demo();
        servicWS.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    SharedPrefsUtils.saveStringToPrefs(mContext, "is_demo", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Fills the cache for the disease-support query in the background. Type 997 keeps the answer
     * away from the screen's onResponse.
     */
    private void initDrCropsSupportesInless() {
        String requetDrSupported = GraphQlRequest.getDrSupportedIlness(mContext);
        CasheManager.getInstance().getCashe(mContext, requetDrSupported, LocaleHelper.getLocalForServer(mContext));
        String token = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);
        // The request is sent only when a non-empty token is stored. Its answer (type 997) only
        // fills the cache, so it never reaches a screen's onResponse as one of its own replies.
        if (!"".equals(token) && token != null) {
            // With addToCache false and the device offline, this background call still shows the
            // network-failed dialog.
            serverRequest(ApiUtils.getAPIDrCrops(mContext), requetDrSupported, false, 997, false, true);
        }
    }

    /**
     * The order matters: toolbar must be found before baseInit, because updateHeaderUi inside it
     * does nothing while toolbar is null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPageViewed();
        adapteLayoutDirection();
        Utils.hidKeyBoard(getActivity());
        // R.id.header is looked up in the fragment's own view; a layout without it leaves toolbar
        // null and the header untouched.
        toolbar = mView.findViewById(R.id.header);
        baseInit();
    }

    /**
     * Takes its direction from isLTR, which reads the default locale, not getLocale().
     */
    public void adapteLayoutDirection() {
        mView.setLayoutDirection(getLayoutDirection());
    }

    public void baseInit() {
        // consumeTouch always returns true. Touches that no child view takes are consumed here
        // instead of reaching views behind this fragment.
        mView.setOnTouchListener((v, event) -> consumeTouch(v, event));
        // An opaque white background keeps a fragment underneath from showing through.
        mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        updateHeaderUi();
        View btnBack = mView.findViewById(R.id.backBtn);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.onBackPressed();
                }
            });
        }
    }

    /**
     * Clears every stored preference, including TOKEN and REFRESH_TOKEN, then starts SplashScreen.
     * CLEAR_TOP and NEW_TASK let it start from any context and drop activities above it.
     */
    public void disconnect() {
        SharedPrefsUtils.clearAll(mContext);
        Intent i = new Intent(mContext, SplashScreen.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Dismisses after a 2000 ms delay. new Handler() binds to the calling thread's looper, so this
     * must be called from a looper thread such as the main thread.
     */
    public void dismissLoadingDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    Log.i("Base Fragment", "loadingDialog");
                }
            }
        }, 2000);
    }

    /**
     * Same as dismissLoadingDialog but immediate; this is what onFailure uses.
     */
    public void dismissLoadingDialogNow() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            Log.i("Base Fragment", "loadingDialog");
        }
    }

    public int getActionHeader() {
        return actionHeader;
    }

    /**
     * Lazy load of the shared static value; a null result from the cache is loaded again on the
     * next call.
     */
    public CultureResponse getFarmingResponse() {
        if (farmingResponse != null) {
            return farmingResponse;
        } else {
            farmingResponse = CasheManager.getInstance().getFarmingFromCashe(mContext, LocaleHelper.getLocalForServer(mContext));
            return farmingResponse;
        }
    }

    public int getIconServerErr() {
        return iconServerErr;
    }

    public int getLayoutDirection() {
        return isLTR() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL;
    }

    public Locale getLocale() {
        return LocaleHelper.getLocale(getContext());
    }

    /**
     * Same lazy scheme as getFarmingResponse, for regions.
     */
    public RegionResponse getRegionResponse() {
        if (regionResponse != null) {
            return regionResponse;
        } else {
            regionResponse = CasheManager.getInstance().getRegionFromCashe(mContext, LocaleHelper.getLocalForServer(mContext));
            return regionResponse;
        }
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set here and used by almost every other method, so nothing that reads it may
        // run before onCreate.
        mContext = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops speech so audio does not continue after the screen leaves the foreground.
        TextToSpeechService.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The version query is sent without a token. VersionCallback handles the answer itself, so
        // it never reaches onResponse.
        ApiUtils.getAPITVersion(mContext).graphQlRequest(Utils.encodedhashKey(mContext), LocaleHelper.getLocalForServer(mContext), GraphQlRequest.getUpdateRequest(mContext)).enqueue(new VersionCallback(REQUEST_UPDATE));
        SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);
        // Runs on every resume, so the disease-support cache is refreshed each time the screen
        // returns.
        initDrCropsSupportesInless();
        updateTitleValue();
        String fsm_token = SharedPrefsUtils.getStringFromPrefs(mContext, "fsm_token", null);
        Log.e("fsmToken", "fsmToken : " + fsm_token);
        // The device-info query goes out only when an fsm_token is stored. Type 998 makes
        // AuthServerCallback drop the answer, including any 401, so it never triggers a refresh.
        if (fsm_token != null) {
            try {
                APIInterface apiService = ApiUtils.getAPIAuthService(mContext);
                String query = GraphQlRequest.getdeviceInfoRequest(mContext, fsm_token);
                serverRequest(apiService, query, false, 998, false, true);
            } catch (Exception exoception) {
                exoception.printStackTrace();
            }
        }
    }

    /**
     * Shortcut: request type 0, no cache read, no loading dialog, token sent.
     */
    public void serverRequest(APIInterface apiService, String query) {
        serverRequest(apiService, query, false, 0, false, true);
    }

    /**
     * Cache-first POST. On a cache hit, onResponse(cached, true, type) runs at once. If online,
     * the request is still sent, so onResponse runs again later with the fresh body and false. The
     * loading dialog shows only on a cache miss, or when addToCache is false and showLoading is
     * true.
     */
    public void serverRequestPost(APIInterface apiService, String query, boolean addToCache, int requestType, boolean showLoading) {
        if (addToCache) {
            String cachedValue = CasheManager.getInstance().getCashe(mContext, query, LocaleHelper.getLocalForServer(mContext));
            if (cachedValue != null) {
                onResponse(cachedValue, true, requestType);
            } else {
                if (Utils.isOnline(mContext)) {
                    showLoadingDialog();
                } else {
                    showNetworkFailedDialog(getString(R.string.app_name));
                }
            }
        } else if (showLoading) {
            if (Utils.isOnline(mContext)) {
                showLoadingDialog();
            } else {
                showNetworkFailedDialog(getString(R.string.app_name));
            }
        }
        // Offline means no request is sent at all; the dialogs above are the only feedback.
        if (Utils.isOnline(mContext)) {
            // CachedPostCallback stores every successful body in the cache, even when addToCache
            // is false. The flag only controls reading.
            ServerCallback responseCallback = new CachedPostCallback(this, requestType, query);
            String token = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);
            // The query string is sent as the raw JSON body. The token may be null when none is
            // stored.
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(mediaType, query);
            Call<String> CallService = apiService.graphQlRequestPost(Utils.encodedhashKey(mContext), token, LocaleHelper.getLocalForServer(mContext), body);
            CallService.enqueue(new WSCallback<String>(mContext, responseCallback));
        }
    }

    /**
     * Same flow as serverRequestPost, except that it calls graphQlRequestPost2 and answers through
     * CachedPostSwappedCallback.
     */
    public void serverRequestPost2(APIInterface apiService, String query, boolean addToCache, int requestType, boolean showLoading) {
        if (addToCache) {
            String cachedValue = CasheManager.getInstance().getCashe(mContext, query, LocaleHelper.getLocalForServer(mContext));
            if (cachedValue != null) {
                onResponse(cachedValue, true, requestType);
            } else {
                if (Utils.isOnline(mContext)) {
                    showLoadingDialog();
                } else {
                    showNetworkFailedDialog(getString(R.string.app_name));
                }
            }
        } else if (showLoading) {
            if (Utils.isOnline(mContext)) {
                showLoadingDialog();
            } else {
                showNetworkFailedDialog(getString(R.string.app_name));
            }
        }
        if (Utils.isOnline(mContext)) {
            ServerCallback responseCallback = new CachedPostSwappedCallback(this, requestType, query);
            String token = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(mediaType, query);
            Call<String> CallService = apiService.graphQlRequestPost2(Utils.encodedhashKey(mContext), token, LocaleHelper.getLocalForServer(mContext), body);
            CallService.enqueue(new WSCallback<String>(mContext, responseCallback));
        }
    }

    /**
     * Same cache and dialog logic as the full serverRequest, but CacheServerCallback has no 401
     * handling. An expired token therefore ends in onFailure, never in a refresh or a disconnect.
     */
    public void serverRequestnotDisconnect(APIInterface apiService, String query, boolean addToCache, int requestType, boolean showLoading, boolean isAuth) {
        if (addToCache) {
            String cachedValue = CasheManager.getInstance().getCashe(mContext, query, LocaleHelper.getLocalForServer(mContext));
            if (cachedValue != null) {
                // If the subclass throws while handling the cached body, the entry is overwritten
                // with null, so the next call goes to the network instead.
                try {
                    onResponse(cachedValue, true, requestType);
                } catch (Exception exoception) {
                    exoception.printStackTrace();
                    CasheManager.getInstance().saveCashe(getContext(), query, LocaleHelper.getLocalForServer(mContext), null);
                }
            } else {
                if (Utils.isOnline(mContext)) {
                    if (showLoading)
                        showLoadingDialog();
                } else {
                    showNetworkFailedDialog(getString(R.string.app_name));
                }
            }
        } else {
            if (!Utils.isOnline(mContext)) {
                showNetworkFailedDialog(getString(R.string.app_name));
            } else {
                if (showLoading)
                    showLoadingDialog();
            }
        }
        if (Utils.isOnline(mContext)) {
            // Without isAuth the shorter graphQlRequest overload is used and no token header is
            // passed.
            CacheServerCallback cacheServerCallback = new CacheServerCallback(this, requestType, query);
            String token = null;
            if (isAuth) {
                token = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);
                apiService.graphQlRequest(Utils.encodedhashKey(mContext), token, LocaleHelper.getLocalForServer(mContext), query).enqueue(new WSCallback<String>(mContext, cacheServerCallback));
            } else {
                apiService.graphQlRequest(Utils.encodedhashKey(mContext), LocaleHelper.getLocalForServer(mContext), query).enqueue(new WSCallback<String>(mContext, cacheServerCallback));
            }
        }
    }

    public void serverRequest(APIInterface apiService, String query, int requestType) {
        serverRequest(apiService, query, false, requestType, true, true);
    }

    /**
     * Main GET entry point. Cached and loading behaviour is as in serverRequestnotDisconnect,
     * except that the answer goes to AuthServerCallback, which can refresh the token and replay
     * the call.
     */
    public void serverRequest(APIInterface apiService, String query, boolean addToCache, int requestType,
                              boolean showLoading, boolean isAuth) {
        // Logs the full query text at verbose level on every request.
        Log.v("Server Request", query);
        Log.v("addToCache", addToCache + "");
        Log.v("requestType", requestType + "");
        if (addToCache) {
            String cachedValue = CasheManager.getInstance().getCashe(mContext, query, LocaleHelper.getLocalForServer(mContext));
            if (cachedValue != null) {
                try {
                    onResponse(cachedValue, true, requestType);
                } catch (Exception exoception) {
                    exoception.printStackTrace();
                    CasheManager.getInstance().saveCashe(getContext(), query, LocaleHelper.getLocalForServer(mContext), null);
                }
            } else {
                if (Utils.isOnline(mContext)) {
                    if (showLoading)
                        showLoadingDialog();
                } else {
                    showNetworkFailedDialog(getString(R.string.app_name));
                }
            }
        } else {
            // With addToCache false, the loading dialog depends only on showLoading. When
            // addToCache is true and there is no cached value, it also depends on showLoading.
            if (!Utils.isOnline(mContext)) {
                showNetworkFailedDialog(getString(R.string.app_name));
            } else {
                if (showLoading)
                    showLoadingDialog();
            }
        }
        if (Utils.isOnline(mContext)) {
            // The callback keeps every argument so that the same request can be sent again,
            // unchanged, after a token refresh.
            AuthServerCallback authServerCallback = new AuthServerCallback(this, requestType, apiService, query, addToCache, showLoading, isAuth);
            String token = null;
            if (isAuth) {
                token = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);
                // Logs only whether a token exists, not its value.
                Log.e("TOKEN", token != null ? "present" : "absent");
                apiService.graphQlRequest(Utils.encodedhashKey(mContext), token, LocaleHelper.getLocalForServer(mContext), query).enqueue(new WSCallback<String>(mContext, authServerCallback));
            } else {
                apiService.graphQlRequest(Utils.encodedhashKey(mContext), LocaleHelper.getLocalForServer(mContext), query).enqueue(new WSCallback<String>(mContext, authServerCallback));
            }
        }
    }

    /**
     * Call updateHeaderUi afterwards, or set this before the view is created; it does not redraw
     * the toolbar.
     */
    public void setActionHeader(int actionHeader) {
        this.actionHeader = actionHeader;
    }

    public void setActivityContract(SuiviParcelCreationContract contract) {
        this.activityContract = contract;
    }

    public void setIconServerErr(int iconServerErr) {
        this.iconServerErr = iconServerErr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows the response's error text with an empty title and the default or custom server-error
     * icon.
     */
    public void showError(AthmarResponseObject object) {
        showError("", object.getError());
    }

    /**
     * One LoadingDialog per fragment, reused across calls. Another fragment tagged "Loading", for
     * example another screen's dialog, is removed first, so only one loading dialog shows.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.newInstance();
        try {
            FragmentManager manager = mContext.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment old = mContext.getSupportFragmentManager().findFragmentByTag("Loading");
            if (old != null && old != loadingDialog) {
                transaction.remove(old);
                transaction.commit();
            }
            // Prevents showing the same dialog instance twice while it is already added.
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(mContext.getSupportFragmentManager(), "Loading");
            }
        } catch (Exception exception) {
            Log.i("Base Fragment", "loadingDialog");
        }
    }

    /**
     * Not cancelable, so only the OK button closes it.
     */
    public void showNetworkFailedDialog(String title) {
        SimpleDialog dialog = new SimpleDialog(mContext);
        dialog.setCancelable(false);
        dialog
                .setDialogIcon(R.drawable.ic_network_failed)
                .setDialogTitle(title)
                .setDialogMessage(getString(R.string.general_netword_error))
                .setPositiveAction(R.string.general_ok, view -> networkDisableAndDismiss(dialog, view))
                .show();
    }

    /**
     * Changes the activity's R.id.headerView, not this fragment's toolbar. A missing view or
     * another exception is only printed.
     */
    public void toolbarTransparentColor() {
        try {
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.headerView);
            toolbar.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown actionHeader values fall to the last branch, which finishes the activity without
     * asking. HEADER_ACTION_CLOSE asks for confirmation first.
     */
    public void updateHeaderUi() {
        if (toolbar != null) {
            if (actionHeader == HEADER_ACTION_BACK) {
                toolbar.setNavigationIcon(R.drawable.ic_white_back);
                toolbar.setNavigationOnClickListener(view -> headerNavigateBack(view));
            } else if (actionHeader == HEADER_ACTION_CLOSE) {
                toolbar.setNavigationIcon(R.drawable.close_blue_btn_v2);
                toolbar.setNavigationOnClickListener(view -> headerConfirmCancel(view));
            } else if (actionHeader == HEADER_ACTION_MENU) {
                toolbar.setNavigationIcon(R.drawable.burger_menu);
                toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 15));
            } else if (actionHeader == HEADER_ACTION_NOTIFICATION) {
                toolbar.setNavigationIcon(R.drawable.ic_white_back);
                toolbar.setNavigationOnClickListener(view -> headerRestartMain(view));
            } else {
                toolbar.setNavigationIcon(R.drawable.close_blue_btn_v2);
                toolbar.setNavigationOnClickListener(view -> headerFinish(view));
            }
        }
    }

    /**
     * Does nothing until both a title is set and the toolbar is found; onResume calls it after
     * onViewCreated has found the toolbar.
     */
    public void updateTitleValue() {
        if (title != null && toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * The button is disabled before dismissing, so a quick second tap cannot act again.
     */
    private static void errorDisableAndDismiss(SimpleDialog dialog, View view) {
        view.setEnabled(false);
        dialog.dismiss();
    }

    /**
     * Calls this fragment's onBackPressed hook, not the activity's.
     */
    public void errorDismissAndBack(SimpleDialog dialog, View view) {
        dialog.dismiss();
        onBackPressed();
    }

    public void errorDismissAndNavigateBack(SimpleDialog dialog, View view) {
        dialog.dismiss();
        onBackPressed();
    }

    private static void networkDisableAndDismiss(SimpleDialog dialog, View view) {
        view.setEnabled(false);
        dialog.dismiss();
    }

    /**
     * Always true; see baseInit.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    private void headerNavigateBack(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Yes finishes the whole activity; Cancel only closes the dialog.
     */
    private void headerConfirmCancel(View view) {
        SimpleDialog dialog = new SimpleDialog(mContext);
        dialog
                .setDialogIcon(R.drawable.ic_dialog_close)
                .setDialogTitle(R.string.general_confirm)
                .setDialogMessage(R.string.dialog_confirmation_cancel)
                .setPositiveAction(R.string.general_yes, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .setNegativeAction(R.string.general_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The host activity must be MainActivity, or the cast fails.
     */
    public void headerOpenDrawer(View view) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).actionDrawer();
        }
    }

    /**
     * Starts a fresh MainActivity and then finishes the current activity.
     */
    private void headerRestartMain(View view) {
        startActivity(new Intent(requireContext(), MainActivity.class));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void headerFinish(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Back action hook for subclasses; does nothing by default.
     */
    public void onBackPressed() {
    }

    /**
     * Default false; subclasses override it to report that they handle back presses themselves.
     */
    public boolean hasEmbeddedBackPressed() {
        return false;
    }

    /**
     * Default only logs. Subclasses override it to parse answers, telling them apart by
     * requestType and by isFromCashe for cached replays.
     */
    @Override
    public void onResponse(String response, boolean isFromCashe, int requestType) {
        Log.d("onResponse", "requestType: " + requestType + " fromCache: " + isFromCashe);
    }

    /**
     * Hides the loading dialog at once, not after the 2000 ms delay.
     */
    @Override
    public void onFailure() {
        dismissLoadingDialogNow();
    }

    /**
     * Adds 401 handling to the usual cache-and-forward callback, using the stored request
     * arguments for a replay.
     */
    public class AuthServerCallback extends ServerCallback {
        private final APIInterface apiService;
        private final String query;
        private final boolean addToCache;
        private final boolean showLoading;
        private final boolean isAuth;

        public AuthServerCallback(final BaseFragment fragment, int requestType, final APIInterface apiService, final String query, final boolean addToCache, final boolean showLoading, boolean isAuth) {
            super(requestType);
            this.apiService = apiService;
            this.query = query;
            this.addToCache = addToCache;
            this.showLoading = showLoading;
            this.isAuth = isAuth;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // Device-info answers of type 998 are dropped before any status check.
            if (requestType == 998) {
                return;
            }
            // recupererer le token
            if (response.code() == 401 && !SharedPrefsUtils.getBooleanFromPrefs(mContext, "IS_REFRESHING_TOKEN", false)) {
                // Only the first 401 starts a refresh. The flag is stored in shared prefs, so
                // every fragment sees it. While it is set, other 401 responses skip the refresh
                // and fall through to the branch below, which reports them as failures. It is
                // cleared in onSuccess or when the refresh call fails on the network; on a refused
                // refresh the user is disconnected instead.
                SharedPrefsUtils.saveBooleanToPrefs(mContext, "IS_REFRESHING_TOKEN", true);
                // The stored refresh token is sent, starting the attempt count at 1.
                String oldToken = SharedPrefsUtils.getStringFromPrefs(mContext, "REFRESH_TOKEN", null);
                refreshToken(oldToken, new RefreshTokenCallBack() {

                    @Override
                    public void onSuccess() {
                        SharedPrefsUtils.saveBooleanToPrefs(mContext, "IS_REFRESHING_TOKEN", false);
                        // The replay creates a new AuthServerCallback, so a second 401 can start
                        // another refresh. The loading dialog shows again if showLoading was set.
                        serverRequest(apiService, query, addToCache, requestType, showLoading, isAuth);
                    }

                    @Override
                    public void onFailed() {
                        // TokenRefreshResponseCallback calls this only when the refresh call
                        // itself returns 401.
                        disconnect();
                    }
                }, 1);
            } else {
                Log.d("callback", "onResponse: " + requestType);
                try {
                    // Failed background cache fills of type 997 stay silent; every other type
                    // hides the loading dialog through onFailure.
                    if (!response.isSuccessful()) {
                        if (requestType != 997)
                            BaseFragment.this.onFailure();
                        return;
                    }
                    String responseBody = response.body();
                    // The body is cached under this query and locale whether or not addToCache was
                    // set.
                    CasheManager.getInstance().saveCashe(mContext, query, LocaleHelper.getLocalForServer(mContext), responseBody);
                    if (requestType != 997)
                    BaseFragment.this.onResponse(responseBody, false, requestType);
                } catch (Exception exoception) {
                    exoception.printStackTrace();
                }
            }
        }
    }

    /**
     * requestType -1 marks the refresh call. The callback keeps the attempt count and old token
     * for further retries.
     */
    final void refreshToken(String oldToken, RefreshTokenCallBack refCallback, int attempt) {
        APIInterface apiService = ApiUtils.getAPIAuthService(mContext);
        TokenRefreshResponseCallback callback = new TokenRefreshResponseCallback(this, -1, refCallback, attempt, oldToken);
        String encodeHashKey = Utils.encodedhashKey(mContext);
        Call<String> call = apiService.refreshToken(encodeHashKey, oldToken);
        call.enqueue(callback);
    }

    /**
     * Passed to VersionCallback as its request type; that callback does not read it.
     */
    private final int REQUEST_UPDATE = 20001;
    public long mLastClickTime = 0;

    /**
     * Based on Locale.getDefault(); for example, an Arabic default locale gives RTL.
     */
    public boolean isLTR() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * getTitle() is read when the view is created, so a title set after onViewCreated is missing
     * from this event.
     */
    public void onPageViewed() {
        Bundle dl = new Bundle();
        dl.putString(FirebaseAnalytics.Param.ITEM_NAME, getTitle());
        logEvent("page_viewed", dl);
    }

    /**
     * Adds the profile's region, province and commune names to the event, looked up in the cached
     * region list. Gson returns null for a null cache string, and any exception on the way drops
     * the whole event silently.
     */
    public void logEvent(String eventName, Bundle bundle) {
        try {
            Profile profile = ProfileSharedPrefs.getProfile(getContext());
            String jsonRegion = CasheManager.getInstance().getCashe(mContext, GraphQlRequest.getRegionRequest(mContext), LocaleHelper.getLocalForServer(mContext));
            List<Region> regions = Utils.getGson().fromJson(jsonRegion, RegionResponse.class).getData().getRegion();
            Region region = Region.getRegionById(regions, profile.getRegionId());
            Province province = Province.getProvinceById(region.getProvinces(), profile.getProvinceId());
            AthmarObject town = Town.getTownById(province.getTowns(), profile.getTownId());
            // Copies the bundle so the caller's bundle is not modified.
            Bundle params = bundle != null ? new Bundle(bundle) : new Bundle();
            params.putString("region", region.getNameFr());
            params.putString("province", province.getNameFr());
            params.putString("commune", town.getNameFr());
            mFirebaseAnalytics.logEvent(eventName, params);
        } catch (Exception ex) {

        }
    }

    /**
     * Base of the request callbacks; a failed call hides the loading dialog.
     */
    public abstract class ServerCallback implements Callback<String> {

        /**
         * Passed back to onResponse so that one handler can tell the fragment's answers apart.
         */
        public int requestType;

        public ServerCallback(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            BaseFragment.this.onFailure();
        }
    }

    /**
     * Caches successful bodies and forwards them. Any non-success status, 401 included, goes to
     * onFailure.
     */
    public class CacheServerCallback extends ServerCallback {
        private final BaseFragment fragment;
        private final String query;

        public CacheServerCallback(final BaseFragment fragment, int requestType, final String query) {
            super(requestType);
            this.fragment = fragment;
            this.query = query;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            Log.d("callback", "onResponse: " + requestType);
            try {
                if (!response.isSuccessful()) {
                    fragment.onFailure();
                    return;
                }
                String responseBody = response.body();
                CasheManager.getInstance().saveCashe(mContext, query, LocaleHelper.getLocalForServer(mContext), responseBody);
                fragment.onResponse(responseBody, false, requestType);
            } catch (Exception exoception) {
                exoception.printStackTrace();
            }
        }
    }

    /**
     * Used by serverRequestPost. Its onFailure does the same as the base class's.
     */
    public class CachedPostCallback extends ServerCallback {
        private final BaseFragment fragment;
        private final String query;

        public CachedPostCallback(final BaseFragment fragment, int requestType, final String query) {
            super(requestType);
            this.fragment = fragment;
            this.query = query;
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            BaseFragment.this.onFailure();
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            Log.d("callback", "onResponse: " + requestType);
            try {
                if (!response.isSuccessful()) {
                    fragment.onFailure();
                    return;
                }
                String responseBody = response.body();
                CasheManager.getInstance().saveCashe(mContext, query, LocaleHelper.getLocalForServer(mContext), responseBody);
                fragment.onResponse(responseBody, false, requestType);
            } catch (Exception exoception) {
                exoception.printStackTrace();
            }
        }
    }

    /**
     * Used by serverRequestPost2; its behaviour is the same as CachedPostCallback's.
     */
    public class CachedPostSwappedCallback extends ServerCallback {

        private final BaseFragment fragment;
        private final String query;

        public CachedPostSwappedCallback(BaseFragment fragment, int requestType, String query) {
            super(requestType);
            this.fragment = fragment;
            this.query = query;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            Log.d("callback", "onResponse: " + requestType);
            try {
                if (!response.isSuccessful()) {
                    fragment.onFailure();
                    return;
                }
                String responseBody = response.body();
                CasheManager.getInstance().saveCashe(mContext, query, LocaleHelper.getLocalForServer(mContext), responseBody);
                fragment.onResponse(responseBody, false, requestType);
            } catch (Exception exoception) {
                exoception.printStackTrace();
            }
        }
    }

    /**
     * Shows UpdateDialog, unless it is already showing, when the server's current Android version
     * is newer than this build. A failed check shows nothing.
     */
    public class VersionCallback extends ServerCallback {

        public VersionCallback(int requestType) {
            super(requestType);
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            try {
                // A TypeToken keeps the generic type, so Gson builds a Map of Version objects and
                // not plain maps.
                Type type = new TypeToken<ApiGenericResponse<Map<String, Version>>>() {
                }.getType();
                ApiGenericResponse<Map<String, Version>> versionResponse = Utils.getGson().fromJson(response.body(), type);
                // A missing "version" entry or a non-numeric value throws; the catch below
                // swallows it and no dialog shows.
                int serverVersion = Integer.parseInt(versionResponse.getData().get("version").getCurrentAndroidVersion());
                // For example, a server version of 42 against a VERSION_CODE of 40 shows the
                // dialog, if this fragment is still added and no update dialog is already showing.
                if (serverVersion > BuildConfig.VERSION_CODE && isAdded()
                        && (updateDialog == null || !updateDialog.isShowing())) {
                    updateDialog = new UpdateDialog(mContext, R.style.Theme_Dialog);
                    updateDialog.show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        /**
         * A failed check does nothing, not even hiding the loading dialog.
         */
        @Override
        public void onFailure(Call<String> call, Throwable t) {
        }
    }

    /**
     * Handles the refresh answer: it saves the new tokens, retries on other errors up to the
     * limit, or gives up.
     */
    public class TokenRefreshResponseCallback extends ServerCallback {

        private final BaseFragment fragment;
        private final RefreshTokenCallBack callback;
        private final int attempt;
        private final String token;

        public TokenRefreshResponseCallback(final BaseFragment fragment, int requestType, final RefreshTokenCallBack callback, final int attempt, String token) {
            super(requestType);
            this.fragment = fragment;
            this.callback = callback;
            this.attempt = attempt;
            this.token = token;
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // Clears the guard flag so that a later 401 can start a new refresh.
            SharedPrefsUtils.saveBooleanToPrefs(mContext, "IS_REFRESHING_TOKEN", false);
            super.onFailure(call, t);
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                String result = response.body();
                RefreshToken refreshToken = Utils.getGson().fromJson(result, RefreshToken.class);
                // "Bearer " is added here because TOKEN is sent later exactly as stored.
                SharedPrefsUtils.saveStringToPrefs(mContext, "REFRESH_TOKEN", refreshToken.refreshToken);
                SharedPrefsUtils.saveStringToPrefs(mContext, "TOKEN", "Bearer " + refreshToken.token);
                callback.onSuccess();
            } else {
                // Example: attempt 1 gets a 500, so attempt 2 is sent, then 3 and 4. A failure at
                // attempt 4 disconnects, because 4 > 3. A 401 at any attempt calls onFailed
                // instead.
                if (response.code() == 401) {
                    callback.onFailed();
                } else if (attempt <= MAX_REFRESH_ATTEMPT) {
                    refreshToken(token, callback, attempt + 1);
                } else {
                    disconnect();
                }
            }
        }
    }

    /**
     * Not cancelable; OK disables itself and dismisses. The icon is iconServerErr unless that is
     * -1.
     */
    public void showError(String title, String err) {

        SimpleDialog dialog = new SimpleDialog(mContext);
        dialog.setCancelable(false);
        dialog
                .setDialogIcon(iconServerErr == -1 ? R.drawable.ic_dialog_close : iconServerErr)
                .setDialogTitle(title)
                .setDialogMessage(err)
                .setPositiveAction(R.string.general_ok, view -> errorDisableAndDismiss(dialog, view))
                .show();
    }

    /**
     * Error code 2 selects the clean_plante icon; every other code leaves the icon null, which
     * means the default. err is used as the dialog title.
     */
    public void showError(String err, ma.ocp.athmar.bo.npk.Error error, boolean doWait) {
        Integer errorIcon = null;
        switch (error.code) {
            case 2:
                errorIcon = R.drawable.clean_plante;
                break;
        }
        showError(err, error.message, errorIcon, doWait);
    }

    /**
     * A null or -1 icon falls back to ic_dialog_close.
     */
    public void showError(String title, String err, Integer errorImg, boolean doWait) {

        SimpleDialog dialog = new SimpleDialog(mContext);
        dialog.setCancelable(false);
        dialog
                .setDialogIcon(errorImg == null || errorImg == -1 ? R.drawable.ic_dialog_close : errorImg)
                .setDialogTitle(title)
                .setDialogMessage(err)
                .setPositiveAction(R.string.general_ok, new PairClickListener(this, dialog, 3));
        // Only when doWait is true does the dialog get a second, cancel button.
        if (doWait) {

            dialog.setNegativeAction(R.string.general_cancel, new ProductShortLinkClickListener(this, dialog, 3));
        }

        dialog.show();
    }

    /**
     * -1 selects the default icon.
     */
    public void showError(String title, String err, boolean doWait) {
        showError(title, err, Integer.valueOf(-1), doWait);
    }
}
