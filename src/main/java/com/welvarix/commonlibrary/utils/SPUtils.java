package com.welvarix.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Thin wrapper over one SharedPreferences file. Writes are applied at once in memory and saved in
 * the background.
 */
public class SPUtils {

    private final SharedPreferences mSp;

    /**
     * Uses the app's default preferences file.
     */
    public SPUtils(Context context) {
        mSp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Uses the private preferences file spName.
     */
    public SPUtils(Context context, String spName) {
        mSp = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    /**
     * The stored string, or "" when there is none.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    /**
     * The stored boolean, or false when there is none.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
