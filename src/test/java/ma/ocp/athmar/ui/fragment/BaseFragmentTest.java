/*
 * Runs BaseFragment's request code against the local server from a headless fragment in a plain
 * FragmentActivity. Before each test a fresh session is created, and the test Screen records every
 * reply for request type 1 together with where it came from. The tests cover refreshing an expired
 * token and replaying the request, signing out when the refresh is refused, returning a cached
 * reply first and then the network reply, caching POST replies under their body, and sending the
 * messaging token on resume.
 */
package ma.ocp.athmar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.SplashScreen;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.CasheManager;
import server.AppServer;

/** Session upkeep of every screen: the app's own request code (BaseFragment) against the server. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** A screen that keeps what the request code hands it: "cache:…" or "net:…". */
    public static class Screen extends BaseFragment {
        /**
         * Written from onResponse and read by tests through waitFor, in arrival order.
         */
        final List<String> replies = new ArrayList<>();

        @Override
        public void onResponse(String response, boolean isFromCashe, int requestType) {
            // Other request types are ignored; "cache:" or "net:" shows which source delivered the
            // reply.
            if (requestType == 1) replies.add((isFromCashe ? "cache:" : "net:") + response);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private FragmentActivity activity;
    private Screen screen;

    @Before
    public void signIn() {
        server = AppHost.startServer();
        Session.signIn(app);
        // A plain FragmentActivity is enough to host the headless screen.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen = new Screen();
        // commitNow attaches the fragment synchronously, so it is ready before any test sends a
        // request.
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
    }

    private int user() {
        // The user id saved at sign-in; 0 if it is missing.
        return SharedPrefsUtils.getIntFromPrefs(app, "idUser", 0);
    }

    private void askProfile() {
        // Requests the signed-in user's profile with request type 1, so the reply is recorded.
        screen.serverRequest(ApiUtils.getAPIAuthService(app), GraphQlRequest.getUserRequest(app, user()), false, 1, false, true);
    }

    @Test
    public void a401RefreshesTheTokenAndReplaysTheRequest() {
        String refresh = SharedPrefsUtils.getStringFromPrefs(app, "REFRESH_TOKEN", null);
        // A bad access token with a valid refresh token must make the request succeed after a
        // refresh.
        SharedPrefsUtils.saveStringToPrefs(app, "TOKEN", "Bearer expired");
        askProfile();
        AppHost.waitFor(() -> !screen.replies.isEmpty());
        // The replayed reply is the profile, recognised by its "tel" field; the reply is also the
        // failure message.
        assertTrue(screen.replies.get(0), screen.replies.get(0).contains("\"tel\""));
        assertNotEquals("Bearer expired", SharedPrefsUtils.getStringFromPrefs(app, "TOKEN", null));
        // A refresh replaces both tokens.
        assertNotEquals(refresh, SharedPrefsUtils.getStringFromPrefs(app, "REFRESH_TOKEN", null));
    }

    @Test
    public void aRefusedRefreshSignsOutToTheSplash() {
        SharedPrefsUtils.saveStringToPrefs(app, "TOKEN", "Bearer expired");
        // Both tokens rejected: the code cannot recover and must sign out.
        SharedPrefsUtils.saveStringToPrefs(app, "REFRESH_TOKEN", "expired too");
        askProfile();
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertFalse(SharedPrefsUtils.getBooleanFromPrefs(app, "connected", false));
        assertNull(SharedPrefsUtils.getStringFromPrefs(app, "TOKEN", null));
        // No reply reaches the screen once the session is dropped.
        assertTrue(screen.replies.isEmpty());
    }

    @Test
    public void repliesAreCachedAndReplayedFirst() {
        String regions = GraphQlRequest.getRegionRequest(app);
        screen.serverRequest(ApiUtils.getAPIAuthService(app), regions, true, 1, false, true);
        // The first request has nothing cached, so its reply comes from the network.
        AppHost.waitFor(() -> screen.replies.size() == 1);
        String reply = screen.replies.get(0).substring("net:".length());
        screen.serverRequest(ApiUtils.getAPIAuthService(app), regions, true, 1, false, true);
        // Checked without waiting: the cached reply is delivered during the call itself.
        assertEquals("cache:" + reply, screen.replies.get(1));
        // The network reply still follows as a third entry.
        AppHost.waitFor(() -> screen.replies.size() == 3);
        // The POST requests keep their replies under the same key.
        String culture = new Gson().toJson(Collections.singletonMap("query", GraphQlRequest.getCultureRequest(app)));
        screen.serverRequestPost2(ApiUtils.getAPIService(app), culture, true, 1, false);
        AppHost.waitFor(() -> screen.replies.size() == 4);
        // The stored cache entry must equal the reply the screen received.
        assertEquals(screen.replies.get(3), "net:" + CasheManager.getInstance().getCashe(app, culture, LocaleHelper.getLocalForServer(app)));
    }

    @Test
    public void eachScreenSendsTheMessagingTokenOnResume() {
        String fcm = SharedPrefsUtils.getStringFromPrefs(app, "fsm_token", null);
        // Resuming the screen sends the stored messaging token, which the server records as the
        // user's deviceToken.
        AppHost.waitFor(() -> fcm.equals(server.store().get("users", user()).get("deviceToken")));
    }
}
