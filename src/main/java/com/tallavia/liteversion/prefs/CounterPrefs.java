/*
 * Static helpers open the private "counters" preferences file on each call and read or write one
 * int per key. The tests read the "search", "download" and "listen" counts through it.
 */
package com.tallavia.liteversion.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one count per key in the app's SharedPreferences. A key never set counts 0.
 */
public class CounterPrefs {

    private static final String PREFS_NAME = "counters";

    public static int getCount(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void setCount(Context context, String key, int count) {
        // apply updates memory at once and writes to disk in the background, so a getCount right
        // after it already sees the new value.
        prefs(context).edit().putInt(key, count).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
