package com.talmetec.data;

import android.content.Context;

import com.talmetec.AgentCore;
import com.talmetec.internal.AgentContext;
import com.talmetec.internal.AgentLog;
import com.talmetec.internal.AgentUtils;
import com.talmetec.internal.EventStore;
import com.talmetec.internal.Prefs;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/** Sends the stored events to the sync URLs (one at a time, off the main thread) and removes those the collector accepted. */
public class DataReporter {
    private final Context context;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "DCAgent-report");
        thread.setDaemon(true);
        return thread;
    });
    private long lastReportTime;

    public DataReporter(Context context) {
        this.context = context;
    }

    /** The id used while the game gave none: made once for this device and kept. */
    public String getDefaultAccountId() {
        String id = Prefs.getString(context, "device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            Prefs.putString(context, "device_id", id);
        }
        return id;
    }

    public void onNetworkAvailable(Context context) {
        requestReport(true);
    }

    /** Reports on the worker; unless forced, not sooner than the min sync interval after the last one. */
    public void requestReport(final boolean force) {
        worker.execute(() -> report(force));
    }

    private void report(boolean force) {
        long now = System.currentTimeMillis();
        if (!AgentUtils.isNetworkAvailable(context) || (!force && now - lastReportTime < AgentCore.minSyncInterval)) {
            return;
        }
        try {
            JSONArray events = EventStore.getInstance().pending(100);
            if (events.length() == 0) {
                return;
            }
            lastReportTime = now;
            AgentContext agent = AgentContext.getInstance();
            String body = new JSONObject().put("appId", agent.getAppId()).put("account", agent.getAccount().toJson())
                    .put("chargeCount", agent.getChargeCount()).put("events", events).toString();
            for (Object url : AgentCore.syncUrls) {
                String answer = AgentUtils.post((String) url, body);
                if (answer != null) {
                    EventStore.getInstance().remove(new JSONObject(answer).getJSONArray("accepted"));
                    return;
                }
            }
            AgentLog.info("[DCAgent.report]: failed, " + events.length() + " events kept.");
        }
        catch (Exception e) {
            AgentLog.error("[DCAgent.report]:error," + e.getMessage());
        }
    }
}
