/*
 * Applies and persists the app's UI language. A lazily created single instance keeps the
 * preferences obtained from the first context passed to getInstance. setLocale applies the stored
 * language, or English when none is stored, while setNewLocale first writes the new language and
 * then applies it. Both return a context that the caller must use, since on newer platforms the
 * change exists only in that returned context.
 */
package ma.ocp.athmar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build.VERSION_CODES;

import java.util.Locale;

import ma.ocp.athmar.dr_crops.utils.PrefsUtils;

public class LocaleManager {

    public static final String LANGUAGE_FRENSH = "fr";
    public static final String LANGUAGE_ARABE = "ar";
    public static final String LANGUAGE_ENGLISH = "en";

    private static final String LANGUAGE_KEY = "language_key";
    private static LocaleManager localeManager;
    private final SharedPreferences prefs;

    private LocaleManager(Context context) {
        prefs = PrefsUtils.getSharedPreferences(context);
    }

    public static LocaleManager getInstance(Context context) {
        if (localeManager == null) localeManager = new LocaleManager(context);

        return localeManager;
    }

    private String getLanguage() {
        return prefs.getString(LANGUAGE_KEY, LANGUAGE_ENGLISH);
    }

    @SuppressLint("ApplySharedPref")
    private void persistLanguage(String language) {
        // commit writes synchronously, so the choice is on disk before the locale is applied. The
        // lint suppression above accepts that.
        prefs.edit().putString(LANGUAGE_KEY, language).commit();
    }

    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        // Copies the current configuration so that only the locale differs. On API 17 and later
        // the original resources stay untouched. Older versions update them in place instead,
        // which also changes the passed context.
        Configuration config = new Configuration(res.getConfiguration());

        if (Utils.isAtLeastVersion(VERSION_CODES.JELLY_BEAN_MR1)) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return context;
    }

    public Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        return Utils.isAtLeastVersion(VERSION_CODES.N) ? config.getLocales().get(0) : config.locale;
    }

    public Context setLocale(Context context) {
        return updateResources(context, getLanguage());
    }

    public Context setNewLocale(Context context, String language) {
        persistLanguage(language);
        return updateResources(context, language);
    }
}
