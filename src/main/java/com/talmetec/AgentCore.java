/*
 * Runs the agent's lifecycle. onResume lazily sets up storage, context, config and a repeating
 * alarm, then decides whether the pause ended the session; onPause records the pause time and
 * stops listening. The tracking methods write to EventStore and, for most kinds, dispatch an event
 * type. Static fields hold session clocks, network status and sync settings that AccountController
 * also uses. The connectivity receiver is registered in onResume and unregistered in onPause, so
 * alarm ticks and network changes reach it only between those calls.
 */
package com.talmetec;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talmetec.internal.AgentContext;
import com.talmetec.internal.AgentLog;
import com.talmetec.internal.AgentUtils;
import com.talmetec.internal.EventDispatcher;
import com.talmetec.internal.EventStore;
import com.talmetec.internal.EventType;
import com.talmetec.internal.Prefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AgentCore {
    /**
     * Wall-clock milliseconds at which the current session started; login and relogin set it.
     */
    public static long sessionStartTime;
    /**
     * Milliseconds of the last onPause or login. A value of 0 means no pause yet, and the
     * session-timeout check is then skipped.
     */
    static long pauseTime;
    static long networkStatus;
    static final String[] requiredPermissions = new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.READ_PHONE_STATE"};
    static String syncUrlFormat = "http://%1$s/dc/sync_adr";
    public static ArrayList syncUrls = new ArrayList();
    /**
     * Repeat-alarm period in ms (300000 = 5 minutes); loadConfig replaces it from preferences.
     */
    public static long syncInterval = 300000L;
    /**
     * A pause longer than this many ms (30 s) ends the session on the next resume.
     */
    static long resumeTimeout = 30000L;
    public static long minSyncInterval = 180000L;
    /**
     * Makes setup run only once. It stays false when permissions are missing, so every later
     * resume tries again.
     */
    static boolean initialized = false;
    private static boolean receiverRegistered = false;
    private static BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
    
    public static void onResume(Context context) {
        try {
            AgentLog.info("[DCAgent.onResume] invoke!");
            // Initialization comes first so the session check below sees the updated flag.
            initialize(context);
            
            long now = System.currentTimeMillis();
            
            networkStatus = AgentUtils.getNetworkStatus(context);

            // A pause longer than the timeout starts a new session
            if (initialized && pauseTime != 0L && now - pauseTime > resumeTimeout) {
                AgentContext.endSession(pauseTime);
                AccountController.relogin(context);
            }
            
            EventDispatcher.dispatch(EventType.Resume, context);
            // registerConnectivityReceiver unregisters first, so repeated resumes do not stack
            // registrations.
            registerConnectivityReceiver(context);
        }
        catch (Throwable e) {
            AgentLog.error("[DCAgent.onResume]:error," + e.getMessage());
        }
    };
    
    public static void trackEvent(String eventName) {
        if (AgentContext.getInstance().isInitialized()) {
            EventStore.getInstance().recordEvent(AgentContext.getInstance().getAppId(), eventName);
            EventDispatcher.dispatch(EventType.Event);
        }
    }
    
    public static void onPause(Context context) {
        try {
            AgentLog.info("[DCAgent.onPause] invoke!");
            // The pause time is stored before anything else, so the next onResume can measure the
            // pause even if a later step here throws.
            pauseTime = System.currentTimeMillis();
            unregisterConnectivityReceiver(context);
            EventDispatcher.dispatch(EventType.Pause, context);
        }
        catch (Throwable e) {
            AgentLog.error("[DCAgent.onPause]:error," + e.getMessage());
        }
    }
    
    public static void trackTimedEvent(String eventName) {
        if (AgentContext.getInstance().isInitialized()) {
            String appId = AgentContext.getInstance().getAppId();
            // Stores the start timestamp with an empty label, a null value and zero duration.
            // Unlike the other track methods, it dispatches no event.
            EventStore.getInstance().recordTimedEvent(appId, eventName, AgentUtils.getTimestamp(), "", null, 0L);
        }
    }
    
    static void initialize(Context context) {
        if (!initialized) {
            // If the permission check fails, the agent stays uninitialized and logs an error.
            if (!AgentUtils.hasPermissions(context, requiredPermissions)) {
                initialized = false;
                AgentLog.error("[DCAgent.init]: failed,cause permission miss.");
            }
            else {
                // Store and context are set up first. loadConfig must run before
                // scheduleRepeatCheck because the alarm period comes from the loaded syncInterval.
                EventStore.init(context);
                AgentContext.init(context);

                initialized = true;
                loadConfig(context);
                scheduleRepeatCheck(context);
                (new ConfigSyncThread(context)).start();
            }
        }
    }

    public static void trackLabeledEvent(String eventLabel) {
        if (AgentContext.getInstance().isInitialized()) {
            String appId = AgentContext.getInstance().getAppId();
            EventStore.getInstance().recordLabeledEvent(appId, eventLabel, "");
            EventDispatcher.dispatch(EventType.Event);
        }
    }
    
    /**
     * Defaults match the field initializers. The "iplist" preference is a JSON array of hosts, and
     * each host is put into syncUrlFormat, so a two-element array yields two sync URLs.
     */
    private static void loadConfig(Context context) {
        syncInterval = Prefs.getLong(context, "sync_intval", 300000L);
        minSyncInterval = Prefs.getLong(context, "min_sync_intval", 180000L);
        String syncUrlList = Prefs.getString(context, "iplist", null);

        if (TextUtils.isEmpty(syncUrlList)) {
            syncUrls.add("http://rd.gdatacube.net/dc/sync_adr");
        }
        else {
            try {
                JSONArray jsonArray = new JSONArray(syncUrlList);

                for (int index = 0; index < jsonArray.length(); ++index) {
                    syncUrls.add(String.format(syncUrlFormat, jsonArray.getString(index)));
                }
            }
            catch (JSONException e) {
                // A malformed array drops any URLs already added and falls back to the single
                // default address.
                syncUrls.clear();
                syncUrls.add("http://rd.gdatacube.net/dc/sync_adr");
            }
        }
    }
    
    private static void scheduleRepeatCheck(Context context) {
        // The first alarm fires at the current elapsed-realtime and then repeats every
        // syncInterval ms. cancel first removes an earlier alarm for the same intent, so a second
        // setup does not duplicate it.
        long triggerAtMills = SystemClock.elapsedRealtime();
        Intent intent = new Intent();
        intent.setAction("net.digitcube.android.ACTION_REPEAT_CHECK");
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        // "alarm" is the system service name behind Context.ALARM_SERVICE.
        AlarmManager am = (AlarmManager)context.getSystemService("alarm");
        am.cancel(sender);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMills, syncInterval, sender);
    }
    
    private static void registerConnectivityReceiver(Context context) {
        unregisterConnectivityReceiver(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("net.digitcube.android.ACTION_REPEAT_CHECK");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(connectivityReceiver, filter);
        receiverRegistered = true;
    }

    private static void unregisterConnectivityReceiver(Context context) {
        // Unregisters only when a registration is recorded, and logs failures instead of throwing
        // them. The flag is cleared in either case.
        if (receiverRegistered && connectivityReceiver != null) {
            try {
                context.unregisterReceiver(connectivityReceiver);
            }
            catch (Throwable t) {
                AgentLog.error("[DCAgent.onResume]:before registerReceiver unRegisterReceiver error," + t.getMessage());
            }
        }

        receiverRegistered = false;
    }
}
