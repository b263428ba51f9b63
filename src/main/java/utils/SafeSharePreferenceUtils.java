package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the moments preference file. init must run first (the application does it);
 * before that, reads return the default and writes are dropped instead of crashing.
 */
public class SafeSharePreferenceUtils {

    private static final String FILE_NAME = "moment_safe_prefs";
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        if (sPreferences == null) {
            return defValue;
        }
        return sPreferences.getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit().putString(key, value).apply();
    }

    /**
     * Removes one key; uses the given context when init has not run yet.
     */
    public static void clearDataByKey(Context context, String key) {
        SharedPreferences sp = sPreferences;
        if (sp == null) {
            sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().remove(key).apply();
    }
}
