/*
 * Keeps the agent's one shared state. init builds a fresh context, fills its account and charge
 * count from Prefs, marks it initialized and stamps the session start, and only then swaps it in
 * as the instance, so getInstance never hands out a half-filled one. save writes the account and
 * count back, and endSession stores a session event for the current account. Before init,
 * getInstance returns a blank context that is not initialized and has a null reporter, which is
 * why EventDispatcher checks isInitialized first.
 */
package com.talmetec.internal;

import android.content.Context;

import com.talmetec.AgentCore;
import com.talmetec.data.DataReporter;

import org.json.JSONException;
import org.json.JSONObject;

/** The agent's state: app id, account and charge count (saved and read back), and the reporter. */
public class AgentContext {
    private static AgentContext instance = new AgentContext();
    private Context context;
    private boolean initialized;
    private String appId;
    /**
     * Never null: created with the context, so toJson and getId work even when nothing was saved.
     */
    private Account account = new Account();
    private int chargeCount;
    private DataReporter reporter;

    /** The game account the agent reports for. */
    public static class Account {
        private String id;
        private int type;
        private int slot;
        private String name;
        private int level;
        private String tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Null fields are left out, since JSONObject.put removes the key for a null value; init
         * then reads them back as null through optString's default.
         */
        public JSONObject toJson() throws JSONException {
            return new JSONObject().put("id", id).put("type", type).put("slot", slot).put("name", name).put("level", level).put("tag", tag);
        }
    }

    public static AgentContext getInstance() {
        return instance;
    }

    /** Reads the saved state back; the session starts now. */
    public static void init(Context context) {
        AgentContext agent = new AgentContext();
        agent.context = context.getApplicationContext();
        agent.appId = agent.context.getPackageName();
        agent.reporter = new DataReporter(agent.context);
        try {
            // With nothing saved the default "{}" parses to an empty object, so every optInt gives
            // 0 and every optString gives null.
            JSONObject saved = new JSONObject(Prefs.getString(context, "account", "{}"));
            agent.account.id = saved.optString("id", null);
            agent.account.type = saved.optInt("type");
            agent.account.slot = saved.optInt("slot");
            agent.account.name = saved.optString("name", null);
            agent.account.level = saved.optInt("level");
            agent.account.tag = saved.optString("tag", null);
        }
        catch (JSONException e) {
            // On unreadable text the account keeps its defaults, and init still goes on to set the
            // count, the flag and the instance.
            AgentLog.error("[DCAgent.init]: saved account unreadable.");
        }
        agent.chargeCount = Prefs.getInt(context, "charge_count", 0);
        agent.initialized = true;
        AgentCore.sessionStartTime = System.currentTimeMillis();
        instance = agent;
    }

    /** Records the session that ended at pauseTime. */
    public static void endSession(long pauseTime) {
        // Duration is pause time minus session start; for example, a start of 1000 and a pause at
        // 61000 give 60000 ms.
        EventStore.getInstance().recordSession(instance.account.id, AgentCore.sessionStartTime, pauseTime - AgentCore.sessionStartTime);
    }

    public void save() {
        try {
            Prefs.putString(context, "account", account.toJson().toString());
        }
        catch (JSONException e) {
            AgentLog.error("[DCAgent.save]: account not saved.");
        }
        // Written even when the account could not be saved, since the two writes are separate.
        Prefs.putInt(context, "charge_count", chargeCount);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    public Account getAccount() {
        return account;
    }

    /** The game sets no region and no pay method: both are 0. */
    public int getGameUserRegion() {
        return 0;
    }

    public int getPayMethod() {
        return 0;
    }

    public int getChargeCount() {
        return chargeCount;
    }

    /**
     * Counted only in memory; it survives a restart only after save(), which EventDispatcher calls
     * on Pause.
     */
    public void recordCharge() {
        chargeCount++;
    }

    public DataReporter getReporter() {
        return reporter;
    }
}
