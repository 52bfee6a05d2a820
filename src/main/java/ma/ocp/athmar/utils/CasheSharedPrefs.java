/*
 * Reads and writes cached strings by key through SharedPrefsUtils; reading a key that was never
 * saved gives null.
 */
package ma.ocp.athmar.utils;

import android.content.Context;

public class CasheSharedPrefs {

    public static String getCashe(Context context, String key) {
        return SharedPrefsUtils.getStringFromPrefs(context, key, null);
    }

    public static void saveCashe(Context context, String key, String val) {
        SharedPrefsUtils.saveStringToPrefs(context, key, val);
    }
}
