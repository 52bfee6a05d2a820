package ma.ocp.athmar.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the language the user chose ("fr" or "ar") in the app's preferences and gives each
 * context that language's resources, right-to-left for Arabic.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context onAttach(Context context) {
        return onAttach(context, Locale.getDefault().getLanguage());
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        return updateResources(context, SharedPrefsUtils.getStringFromPrefs(context, SELECTED_LANGUAGE, defaultLanguage));
    }

    public static Context setLocale(Context context, String language) {
        SharedPrefsUtils.saveStringToPrefs(context, SELECTED_LANGUAGE, language);
        return updateResources(context, language);
    }

    public static String getLanguage(Context context) {
        return SharedPrefsUtils.getStringFromPrefs(context, SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static Locale getLocale(Context context) {
        return new Locale(getLanguage(context));
    }

    public static boolean isArabic(Context context) {
        return "ar".equalsIgnoreCase(getLanguage(context));
    }

    /** The language sent to the server in Accept-Language and used in cache keys. */
    public static String getLocalForServer(Context context) {
        return getLanguage(context);
    }

    /**
     * Returns a context with the language's configuration, and also updates the given context's
     * own resources so that a screen already shown reads the new language at once.
     */
    @SuppressWarnings("deprecation")
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
