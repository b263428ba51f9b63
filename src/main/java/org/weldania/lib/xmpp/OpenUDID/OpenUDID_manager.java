package org.weldania.lib.xmpp.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Provides an id for this installation that stays the same across app starts, used to build the
 * visitor account name. It is kept in the app's preferences; the first sync creates it from the
 * device's ANDROID_ID, or from a random UUID when that is not available.
 */
public class OpenUDID_manager {

    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";

    private static String sOpenUDID = null;

    /**
     * Loads the stored id, creating and storing it on first use. Afterwards isInitialized is true
     * and getOpenUDID returns the id.
     */
    public static synchronized void sync(Context context) {
        if (sOpenUDID != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_KEY, null);
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.length() == 0) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString(PREF_KEY, id).apply();
        }
        sOpenUDID = id;
    }

    public static boolean isInitialized() {
        return sOpenUDID != null;
    }

    /**
     * The id, or null before sync has run.
     */
    public static String getOpenUDID() {
        return sOpenUDID;
    }
}
