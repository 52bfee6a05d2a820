/*
 * Stores two text-to-speech flags in shared preferences. One says whether it is enabled and
 * defaults to true. The other says whether it has been started, defaults to false and is only ever
 * set to true here.
 */
package ma.ocp.athmar.utils;

import android.content.Context;

public class SettingSharedPrefs {

    private static String TEXT_TO_SPEECH_STARTED = "TEXT_TO_SPEECH_STARTED";
    private static String TEXT_TO_SPEECH = "TEXT_TO_SPEECH";

    public static boolean isTextToSpeechEnabled(Context context) {

        // The stored flag is combined by AND with LocaleHelper.isArabic, so a saved true still
        // reads as false whenever that check fails.
        boolean isEnabled = SharedPrefsUtils.getBooleanFromPrefs(context, TEXT_TO_SPEECH, true) && LocaleHelper.isArabic(context);
        return isEnabled;
    }

    public static boolean isTextToSpeechStarted(Context context) {

        boolean isEnabled = SharedPrefsUtils.getBooleanFromPrefs(context, TEXT_TO_SPEECH_STARTED, false);
        return isEnabled;
    }


    public static void setTextToSpeech(Context context, boolean isEnabled) {

        SharedPrefsUtils.saveBooleanToPrefs(context, TEXT_TO_SPEECH, isEnabled);

    }


    public static void textToSpeechStarted(Context context) {

        SharedPrefsUtils.saveBooleanToPrefs(context, TEXT_TO_SPEECH_STARTED, true);

    }


}
