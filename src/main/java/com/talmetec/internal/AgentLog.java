/*
 * Writes info and error lines to the Android log under the single tag DCAgent.
 */
package com.talmetec.internal;

import android.util.Log;

/** The agent's log lines. */
public class AgentLog {
    private static final String TAG = "DCAgent";

    public static void info(String text) {
        Log.i(TAG, text);
    }

    public static void error(String text) {
        Log.e(TAG, text);
    }
}
