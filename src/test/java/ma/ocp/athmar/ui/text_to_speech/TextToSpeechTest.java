/*
 * Checks reading aloud under Robolectric. Each test signs in, opens the introduction from the
 * drawer's settings, and long-presses texts while every MediaPlayer the app creates is recorded.
 * Playback is followed through two shared records: the shadow players in creation order, and the
 * PARAM_CHANGE_STATUT values of the broadcasts the app sends. Server replies come in real time, so
 * tests advance with until, which idles the app and sleeps between checks. A status count taken
 * before each press lets a test compare only what that press caused.
 */
package ma.ocp.athmar.ui.text_to_speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.texttospeech.TextToSpeechResponse;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.dialog.LoadingDialog;
import ma.ocp.athmar.ui.fragment.general.SettingFragment;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SettingSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener. Indexes 0 and 1 are the introduction's own readings; index 2
     * is the first long-press.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Set by openIntroduction, and read by view and by the wait counter.
     */
    private MainActivity main;

    /** Every player the app makes is kept; each audio the server names plays for half a second. */
    @Before
    public void signedIn() {
        Session.signIn(app);
        // Each new player's shadow is recorded as soon as the app creates it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Lets the app's time run until the condition holds (server replies arrive in real time). */
    private static void until(BooleanSupplier condition) {
        // Runs at most 100 rounds of one idle step plus a 50 ms sleep, about five seconds in all.
        // The final assert fails if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppHost.idle(1);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private List<Integer> playerStates() {
        // Returns the statuses of every broadcast carrying the extra, in send order. Tests slice
        // them from a count taken before acting.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> i.hasExtra("PARAM_CHANGE_STATUT"))
                .map(i -> i.getIntExtra("PARAM_CHANGE_STATUT", 0)).collect(Collectors.toList());
    }

    /** In that language, the drawer's settings; their switch, off then on again, opens the introduction. */
    private void openIntroduction(String language) {
        LocaleHelper.setLocale(app, language);
        main = (MainActivity) AppHost.start(new Intent(app, MainActivity.class));
        ((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        AppHost.idle(1);
        assertTrue(main.getCurrentFragment() instanceof SettingFragment);
        view(R.id.mSwitch).performClick();
        view(R.id.mSwitch).performClick();
        AppHost.idle(1);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof TextToSpeechFragment);
    }

    /** Counts the wait dialogs the screen starts from now on. */
    private List<Fragment> waits() {
        List<Fragment> waits = new ArrayList<>();
        // The registration is non-recursive, so only fragments of the activity's own manager are
        // seen. The list fills later as dialogs start, so the caller keeps the returned reference.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                if (f instanceof LoadingDialog) waits.add(f);
            }
        }, false);
        return waits;
    }

    /** Asks the server for the text's audio through the app's own request, as the service does. */
    private String audioUrl(String text) throws IOException {
        // Always asks in Arabic. The URL is read from data.textToSpeech.audioUrl in the reply.
        String body = ApiUtils.getAPITextToSpeech(app).graphQlRequest(Utils.encodedhashKey(app),
                SharedPrefsUtils.getStringFromPrefs(app, "TOKEN", null), "ar", GraphQlRequest.getTextToSpeechRequest(app, text)).execute().body();
        return Utils.getGson().fromJson(body, TextToSpeechResponse.class).getData().getTextToSpeech().getAudioUrl();
    }

    @Test
    public void aLongPressInArabicPlaysTheServersAudioOfTheText() throws IOException {
        openIntroduction("ar");
        // The introduction reads its two explanations by itself, one after the other.
        until(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);

        TextView temperature = (TextView) view(R.id.txtTemp);
        String url = audioUrl(temperature.getText().toString());
        // Snapshots are taken here so that only this press's statuses and waits are compared.
        int states = playerStates().size();
        List<Fragment> waits = waits();
        temperature.performLongClick();
        // The screen waits while the audio is fetched, and no more once it plays.
        AppHost.waitFor(() -> players.size() == 3 && players.get(2).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(1, waits.size());
        // By the time playback started, the single wait dialog had already been removed.
        assertTrue(!waits.get(0).isAdded());
        until(() -> players.get(2).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        // The third player must be fed exactly the URL the server gives for this text. The audio
        // behind that URL starts with the RIFF signature.
        assertEquals(DataSource.toDataSource(url), players.get(2).getDataSource());
        try (InputStream audio = new URL(url).openStream()) {
            assertEquals("RIFF", new String(audio.readNBytes(4)));
        }
        // This press adds statuses 1, 2 and 3, in that order.
        assertEquals(List.of(1, 2, 3), playerStates().subList(states, playerStates().size()));
    }

    @Test
    public void aFailedRequestEndsTheWait() {
        openIntroduction("ar");
        until(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        int states = playerStates().size();
        List<Fragment> waits = waits();
        // The server refuses an empty text, so no audio comes.
        TextView temperature = (TextView) view(R.id.txtTemp);
        temperature.setText("");
        temperature.performLongClick();
        // Only two statuses arrive, 1 and then 3, and no 2. The wait dialog still ends.
        until(() -> playerStates().size() == states + 2);
        assertEquals(List.of(1, 3), playerStates().subList(states, playerStates().size()));
        AppHost.idle(1);
        assertEquals(1, waits.size());
        assertTrue(!waits.get(0).isAdded());
    }

    @Test
    public void theIntroductionLeadsThroughItsThreeStepsToTheMainScreen() {
        openIntroduction("ar");
        until(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        assertEquals(View.GONE, view(R.id.iseeTextView).getVisibility());
        // Step 1: once the temperature has been heard, the next explanation and "I see" show.
        view(R.id.txtTemp).performLongClick();
        until(() -> view(R.id.iseeTextView).getVisibility() == View.VISIBLE);
        // After step 1 the counter reads 2/4, and the first explanation is hidden but keeps its
        // space.
        assertEquals("2/4", ((TextView) view(R.id.stepTextView)).getText().toString());
        assertEquals(app.getString(R.string.text_to_speech_onbording_text3), ((TextView) view(R.id.textToSpeechExplication)).getText().toString());
        assertEquals(View.INVISIBLE, view(R.id.text1ToSpeechExplication).getVisibility());
        view(R.id.iseeTextView).performClick();
        AppHost.idle(1);

        // Step 2: its message is read, then the button once long-pressed.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof TextToSpeechStep2Fragment);
        view(R.id.addAnalBtn).performLongClick();
        until(() -> view(R.id.iseeTextView).getVisibility() == View.VISIBLE);
        view(R.id.iseeTextView).performClick();
        AppHost.idle(1);

        // Step 3: a form field reads its label; "I see" ends the introduction on a new main screen.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof TextToSpeechStep3Fragment);
        view(R.id.matOrgTextInputEditText).performLongClick();
        until(() -> view(R.id.iseeTextView).getVisibility() == View.VISIBLE);
        view(R.id.iseeTextView).performClick();
        // Ending starts a fresh MainActivity and finishes this one.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void closingTheIntroductionReturnsToTheMainScreen() {
        openIntroduction("ar");
        view(R.id.closeBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void textIsReadAloudOnlyInArabicWithThePreferenceOn() {
        // In French, the long-press that follows reads nothing.
        openIntroduction("fr");
        view(R.id.txtTemp).performLongClick();
        AppHost.idle(2);
        LocaleHelper.setLocale(app, "ar");
        SettingSharedPrefs.setTextToSpeech(app, false);
        view(R.id.txtTemp).performLongClick();
        AppHost.idle(2);
        // Neither the French press nor the Arabic press with the preference off created a player
        // or sent a status.
        assertEquals(0, players.size());
        assertEquals(List.of(), playerStates());

        SettingSharedPrefs.setTextToSpeech(app, true);
        view(R.id.txtTemp).performLongClick();
        // With Arabic and the preference both on, the same press creates a player.
        until(() -> players.size() == 1);
    }
}
