/*
 * Speaks a text aloud by asking a remote service for an audio URL and playing that URL with one
 * shared MediaPlayer. launch checks the user setting, broadcasts status changes on the
 * "INTENT_PLAYER_TEXT_TO_SPEECH" action, builds the token and language for the request and
 * enqueues it asynchronously. The response callback replaces any earlier player, prepares the new
 * one and starts playback once it is ready. Completion notifies the caller's listener. stop halts
 * whatever is playing.
 */
package ma.ocp.athmar.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.texttospeech.TextToSpeechResponse;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SettingSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.WSCallback;

public class TextToSpeechService {


    /**
     * Shared by every launch: each successful response releases the previous player before
     * creating a new one, while stop only halts it and keeps the reference.
     */
    private static MediaPlayer player = null;


    public static void launch(final Context context, String text, final TextToSpeechTextInputEditText.TextToSpeechListener listener) {

        // With the setting off, nothing is broadcast, so receivers never see any status for this
        // call.
        if (!SettingSharedPrefs.isTextToSpeechEnabled(context))
            return;

        // Newlines become spaces, e.g. "line one\nline two" becomes "line one line two"; a null
        // text is passed on unchanged.
        if (text != null)
            text = text.replaceAll("\n", " ");

        // Status broadcasts come in order: 1 before the request, 2 once preparation is queued, 3
        // when playback ends; 3 also comes instead of 2 when the request or the player's setup fails.
        Intent intent = new Intent();
        intent.setAction("INTENT_PLAYER_TEXT_TO_SPEECH");
        intent.putExtra("PARAM_CHANGE_STATUT", 1);
        context.sendBroadcast(intent);

        APIInterface apiTextToSpeech = ApiUtils.getAPITextToSpeech(context);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                sendStatus(context, 3);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is treated as a JSON string. A null anywhere in the data,
                    // textToSpeech or audio URL chain throws here and ends in status 3.
                    TextToSpeechResponse textToSpeechResponse = Utils.getGson().fromJson((String) response.body(), TextToSpeechResponse.class);
                    // Stopping and releasing the old player first keeps two responses from playing
                    // over each other.
                    if (player != null) {
                        player.stop();
                        player.release();
                    }
                    player = new MediaPlayer();

                        player.setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build());


                        // prepareAsync returns at once, so playback only begins in this callback
                        // once the source is ready.
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        // Fires only when playback runs to its end. The listener is told first,
                        // then status 3 is broadcast.
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (listener != null)
                                    listener.onCompleted();

                                Intent intent = new Intent();
                                intent.setAction("INTENT_PLAYER_TEXT_TO_SPEECH");
                                intent.putExtra("PARAM_CHANGE_STATUT", 3);
                                context.sendBroadcast(intent);
                            }
                        });


                        player.setDataSource(textToSpeechResponse.getData().getTextToSpeech().getAudioUrl());
                        player.prepareAsync();



                    // Reached only if setup did not throw. On any exception above, status 3 is
                    // sent instead and the listener is never called.
                    Intent intent = new Intent();
                    intent.setAction("INTENT_PLAYER_TEXT_TO_SPEECH");
                    intent.putExtra("PARAM_CHANGE_STATUT", 2);
                    context.sendBroadcast(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                    sendStatus(context, 3);
                }

            }
        };
        Call call;
        // A stored token is sent unchanged. Only the fixed fallback value gets the "Bearer "
        // prefix added here.
        String token = SharedPrefsUtils.getStringFromPrefs(context, "TOKEN", null);
        if (token == null) {
            token = "Bearer " + "DEFAULT_TOKEN_PLACEHOLDER";
        }
        String lang = LocaleHelper.getLocalForServer(context);
        // When the text equals the French language-choice label, the language is forced to "fr",
        // so that label is spoken in French whatever the app locale is.
        if (context.getString(R.string.chose_lang_frensh).equals(text))
            lang = "fr";
        call = apiTextToSpeech.graphQlRequest(Utils.encodedhashKey(context), token,lang, GraphQlRequest.getTextToSpeechRequest(context, text));
        // The request runs through WSCallback wrapping the callback above, and launch returns
        // before any response arrives.
        call.enqueue(new WSCallback(context, callback));


    }

    /**
     * Builds the same broadcast that the inline blocks above construct by hand.
     */
    private static void sendStatus(Context context, int status) {
        Intent intent = new Intent();
        intent.setAction("INTENT_PLAYER_TEXT_TO_SPEECH");
        intent.putExtra("PARAM_CHANGE_STATUT", status);
        context.sendBroadcast(intent);
    }

    /**
     * Halts playback without releasing the player or sending any status broadcast. An exception
     * from a player in a state that cannot stop is caught and only printed.
     */
    public static void stop() {

        try {
            if (player != null)
                player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
