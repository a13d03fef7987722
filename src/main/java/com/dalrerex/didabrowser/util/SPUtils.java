/*
 * Keeps the app's settings in one private SharedPreferences file, fetched again from the
 * application on every call rather than cached. Reads return the given default when a key is
 * absent, and put picks the typed setter from the value's runtime class. getInstance only touches
 * the file and returns a stateless singleton; all real work is in the static methods.
 */
package com.dalrerex.didabrowser.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrerex.didabrowser.FastApp;

/**
 * The app's one SharedPreferences file, read and written through static helpers.
 */
public class SPUtils {

    private static final String FILE_NAME = "dida_config";

    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        sp();
        return instance;
    }

    private static SharedPreferences sp() {
        return FastApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    /**
     * Saves a String, Boolean, Integer or Long; any other value is saved as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Float, Double and null land here as text: String.valueOf(null) stores "null", and
            // such values can only be read back through getString.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the in-memory map is updated at once, so a
        // getX right after put already sees the new value.
        editor.apply();
    }
}
