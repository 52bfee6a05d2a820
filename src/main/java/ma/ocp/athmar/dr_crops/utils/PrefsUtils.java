package ma.ocp.athmar.dr_crops.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings of the Dr Crops screens (e.g. the camera's flash mode).
 */
public class PrefsUtils {

    private static final String PREFS_NAME = "dr_crops";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * -1 when nothing is stored under key.
     */
    public static int getInt(Context context, String key) {
        return getSharedPreferences(context).getInt(key, -1);
    }

    public static void put(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
