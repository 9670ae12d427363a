/*
 * Centres on network checks and HTTP posting. post sends a JSON body and returns the answer text
 * or null. syncConfig uses post to fetch settings from the collector and stores each one it finds
 * in Prefs, where other code reads them. The remaining helpers are small stateless checks and
 * conversions.
 */
package com.talmetec.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/** Helpers of the agent: network, time, permissions, text and the collector's HTTP calls. */
public class AgentUtils {
    /** The active network's type, -1 when there is none. */
    public static int getNetworkStatus(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing network and a network that is not connected both give -1, the value
        // isNetworkAvailable treats as offline.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkStatus(context) != -1;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array gives true.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static String truncate(String text, int maxLength) {
        // Null passes through unchanged; "abcdef" with 3 gives "abc". maxLength must not be
        // negative, or substring throws for any non-null text.
        return text == null || text.length() <= maxLength ? text : text.substring(0, maxLength);
    }

    /** Asks the collector for the agent's config and keeps the sync intervals and server list in Prefs. */
    public static void syncConfig(Context context, String url) {
        try {
            JSONObject request = new JSONObject();
            request.put("appId", context.getPackageName());
            String answer = post(url, request.toString());
            if (answer == null) {
                AgentLog.info("[DCAgent.syncConfig]: no config.");
                return;
            }
            JSONObject config = new JSONObject(answer);
            // Each key is written only when present, so a missing key keeps the value saved
            // earlier; a non-numeric value throws, and keys written before it stay written.
            if (config.has("sync_intval")) {
                Prefs.putLong(context, "sync_intval", config.getLong("sync_intval"));
            }
            if (config.has("min_sync_intval")) {
                Prefs.putLong(context, "min_sync_intval", config.getLong("min_sync_intval"));
            }
            if (config.has("iplist")) {
                Prefs.putString(context, "iplist", config.getJSONArray("iplist").toString());
            }
        }
        catch (Exception e) {
            AgentLog.error("[DCAgent.syncConfig]:error," + e.getMessage());
        }
    }

    /** Posts the JSON text to the URL; the answer's text, or null when it failed. */
    public static String post(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds; a timeout lands in the catch and
            // gives null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Only 200 counts as success; any other status, 204 included, gives null without
            // reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8, the same charset used for the request.
            return bytes.toString("UTF-8");
        }
        catch (Exception e) {
            AgentLog.error("[DCAgent.post]:" + url + " failed," + e.getMessage());
            return null;
        }
        finally {
            // Runs on every path, including the early null return and exceptions.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
