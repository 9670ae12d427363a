package com.talmetec.internal;

import android.content.Context;

import com.talmetec.AgentCore;

import org.json.JSONException;

/** Takes what happened: stores the logout and account changes, then has the reporter send the stored events. */
public class EventDispatcher {
    public static void dispatch(EventType type) {
        dispatch(type, null);
    }

    public static void dispatch(EventType type, Context context) {
        AgentContext agent = AgentContext.getInstance();
        if (!agent.isInitialized()) {
            return;
        }
        try {
            if (type == EventType.Logout) {
                EventStore.getInstance().recordLogout(agent.getAccount().getId(), System.currentTimeMillis() - AgentCore.sessionStartTime);
            }
            else if (type == EventType.Account) {
                EventStore.getInstance().recordAccount(agent.getAccount().toJson());
            }
            else if (type == EventType.Pause) {
                agent.save();
            }
        }
        catch (JSONException e) {
            AgentLog.error("[DCAgent.dispatch]:" + type + " error," + e.getMessage());
        }
        // Plain events, monitors, account changes and resumes wait for the min sync interval; the rest report at once
        boolean force = type != EventType.Event && type != EventType.Monitor && type != EventType.Account && type != EventType.Resume;
        agent.getReporter().requestReport(force);
    }
}
