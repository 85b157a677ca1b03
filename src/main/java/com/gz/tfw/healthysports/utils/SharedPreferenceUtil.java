/*
 * Reads and writes string and int values in one private SharedPreferences file named by NAME, and
 * every method opens that file again through prefs, so the calls share state only through the
 * file.
 */
package com.gz.tfw.healthysports.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's one preferences file.
 */
public class SharedPreferenceUtil {

    private static final String NAME = "tide_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /** Null when unset. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static int getIntValue(Context context, String key, int defValue) {
        // defValue comes back when the key is absent; a value of another type stored under the key
        // makes getInt throw ClassCastException.
        return prefs(context).getInt(key, defValue);
    }
}
