/*
 * Stores and reads string values in a single private SharedPreferences file named after the
 * app_name string resource.
 */
package com.norvedex.mods.luckyblock.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvedex.mods.luckyblock.R;

public class Prefs {

    public static void putValue(Context context, String key, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit();
    }

    // Returns "-1" when the key has not been stored
    public static String getValue(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // Reads from the same file that putValue writes, because both look up the name from the
        // same resource.
        return sharedPref.getString(key, "-1");
    }
}
