/*
 * Wraps the one private SharedPreferences file, dcagent, that all agent settings share. Each put
 * opens its own editor and commits it at once, so values are written one key at a time and are on
 * disk when the call returns.
 */
package com.talmetec.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** The agent's saved settings: config from the collector and the agent's state. */
public class Prefs {
    private static SharedPreferences get(Context context) {
        // Every helper reopens the file by name; Android returns the same instance for the same
        // name.
        return context.getSharedPreferences("dcagent", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return get(context).getLong(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return get(context).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return get(context).getString(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).commit();
    }
}
