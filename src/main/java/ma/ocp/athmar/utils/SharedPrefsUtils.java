/*
 * Static helpers that read and write single values in the preferences returned by
 * PrefsUtils.getSharedPreferences. Primitive values use the matching typed put and get calls.
 * Lists and arbitrary objects are turned into JSON strings with Gson and stored as strings, so
 * getIntegersFromPrefs and getLongsFromPrefs read back what saveIntegersToPrefs, saveLongsToPrefs
 * or saveListToPrefs wrote. Every write opens its own editor and ends with apply(). Every read
 * catches exceptions, prints them and falls back to a default, and the class keeps no state of its
 * own.
 */
package ma.ocp.athmar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import ma.ocp.athmar.dr_crops.utils.PrefsUtils;

public class SharedPrefsUtils {

    /**
     * Serializes the whole list as one JSON array string under key: a list of 1, 2 and 3 is stored
     * as "[1,2,3]", and a null list is stored as the text "null".
     */
    public static void saveListToPrefs(Context context, String key, List<?> list) {
        SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();
        Gson gson = new Gson();

        String json = gson.toJson(list);
        editor.putString(key, json);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call already sees the new value.
        editor.apply();
    }

    public static void saveIntToPrefs(Context context, String key, int value) {
        SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();

        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveStringToPrefs(Context context, String key, String value) {
        SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();

        editor.putString(key, value);
        editor.apply();
    }

    public static void saveBooleanToPrefs(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();

        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void saveObjectToPrefs(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();

        // The object is stored only as its Gson JSON text, and no method in this class turns it
        // back into an object, so callers get it back as a string through getStringFromPrefs.
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
    }

    public static int getIntFromPrefs(Context context, String key, int defValue) {
        int value = defValue;
        try {
            // If key holds a value of another type, such as a string stored by saveStringToPrefs,
            // getInt throws ClassCastException; that is caught here and defValue is returned.
            value = PrefsUtils.getSharedPreferences(context).getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getStringFromPrefs(Context context, String key, String defValue) {
        String value = defValue;
        try {
            value = PrefsUtils.getSharedPreferences(context).getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean getBooleanFromPrefs(Context context, String key, boolean defValue) {
        boolean value = defValue;
        try {
            value = PrefsUtils.getSharedPreferences(context).getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();
        // Removes every key in the preferences returned by PrefsUtils, not only the keys written
        // through this class.
        editor.clear();
        editor.apply();
    }

    public static void saveLongToPrefs(Context context, String key, long value) {
        SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();

        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Uses the same JSON array format as saveListToPrefs; the typed parameter only narrows what
     * callers may pass.
     */
    public static void saveIntegersToPrefs(Context context, String key, List<Integer> list) {
        SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();
        Gson gson = new Gson();

        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public static void saveLongsToPrefs(Context context, String key, List<Long> list) {
        SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();
        Gson gson = new Gson();

        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public static long getLongFromPrefs(Context context, String key, long defValue) {
        long value = defValue;
        try {
            value = PrefsUtils.getSharedPreferences(context).getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean contains(Context context, String key) {
        boolean value = false;
        try {
            value = PrefsUtils.getSharedPreferences(context).contains(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * A missing key reads as "[]" and gives an empty list, and unparseable JSON also leaves the
     * empty list.
     */
    public static List<Integer> getIntegersFromPrefs(Context context, String key) {
        List<Integer> list = new ArrayList<>();
        // The anonymous TypeToken subclass keeps List<Integer> as the generic type at runtime, so
        // Gson builds Integer elements instead of treating the numbers as untyped.
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        Gson gson = new Gson();

        try {
            list = gson.fromJson(PrefsUtils
                    .getSharedPreferences(context).getString(key, "[]"), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Integer> getIntegersFromPrefs(Context context, String key, List<Integer> defaultList) {
        // defaultList is returned only when reading or parsing throws; otherwise the result is
        // whatever Gson returns for the stored string.
        List<Integer> list = defaultList;
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        Gson gson = new Gson();

        try {
            list = gson.fromJson(PrefsUtils
                    .getSharedPreferences(context).getString(key, null), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Long counterpart of getIntegersFromPrefs without a default list: a missing key reads as "[]"
     * and gives an empty list, and a parse failure also returns the empty list created first.
     */
    public static List<Long> getLongsFromPrefs(Context context, String key) {
        List<Long> list = new ArrayList<>();
        Type type = new TypeToken<List<Long>>() {
        }.getType();
        Gson gson = new Gson();

        try {
            list = gson.fromJson(PrefsUtils
                    .getSharedPreferences(context).getString(key, "[]"), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void clear(Context context, String key) {
        try {
            // The contains check means no editor is opened and nothing is applied when the key is
            // absent.
            if (PrefsUtils.getSharedPreferences(context).contains(key)) {
                SharedPreferences.Editor editor = PrefsUtils.getSharedPreferences(context).edit();
                editor.remove(key);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
