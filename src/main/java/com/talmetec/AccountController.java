/*
 * Static entry points that change the stored account profile (type, slot, name, level, tag, id)
 * and announce each change as an event. Most setters do nothing until the shared context reports
 * it is initialized; then they change the account, persist the context with save(), and dispatch
 * an Account event. Login and relogin also reset the session clocks held in AgentCore.
 */
package com.talmetec;

import android.content.Context;
import android.text.TextUtils;

import com.talmetec.internal.AgentContext;
import com.talmetec.internal.AgentUtils;
import com.talmetec.internal.EventDispatcher;
import com.talmetec.internal.EventStore;
import com.talmetec.internal.EventType;
import com.talmetec.internal.Labels;

public class AccountController {
    public static void logout() {
        if (AgentContext.getInstance().isInitialized()) {
            EventDispatcher.dispatch(EventType.Logout);
        }
    }
    
    /**
     * The index is stored as the account type. save() runs before dispatch, so the persisted value
     * already matches what the Account event reports.
     */
    public static void setAccountIndex(int newAccountIndex) {
        if (AgentContext.getInstance().isInitialized()) {
            AgentContext.getInstance().getAccount().setType(newAccountIndex);
            AgentContext.getInstance().save();
            EventDispatcher.dispatch(EventType.Account);
        }
    }
    
    /**
     * Package-private and not guarded by isInitialized. AgentCore.onResume calls it after a long
     * pause; it resets only the session start, not pauseTime.
     */
    static void relogin(Context context) {
        AgentCore.sessionStartTime = System.currentTimeMillis();
        EventDispatcher.dispatch(EventType.Relogin, context);
    }

    /**
     * Goes through setAccountIndex, so a login before initialization is silently ignored.
     */
    public static void login(AccountType accountType) {
        setAccountIndex(accountType.getValue());
    }

    public static void login(String accountId) {
        // Without an explicit id the reporter's default id is used
        if (TextUtils.isEmpty(accountId)) {
            accountId = AgentContext.getInstance().getReporter().getDefaultAccountId();
        }

        // Unlike the setters, this runs without an initialization check. Setting pauseTime to now
        // means a resume shortly after login is measured from the login, not from an older pause.
        AgentContext.getInstance().getAccount().setId(accountId);
        AgentCore.sessionStartTime = System.currentTimeMillis();
        AgentCore.pauseTime = System.currentTimeMillis();
        EventStore.getInstance().recordLogin(accountId);
        EventDispatcher.dispatch(EventType.Login);
    }
    
    public static void setAccountSlot(int slotNumber) {
        if (AgentContext.getInstance().isInitialized()) {
            AgentContext.getInstance().getAccount().setSlot(slotNumber);
            AgentContext.getInstance().save();
            EventDispatcher.dispatch(EventType.Account);
            // Records a labeled event for the new slot and a timed event keyed to the following
            // slot. For example, slot 3 yields "<prefix>:3" and "<prefix>:4".
            AgentCore.trackLabeledEvent(String.format("%1$s:%2$s", Labels.SLOT_PREFIX, slotNumber));
            AgentCore.trackTimedEvent(String.format("%1$s:%2$s", Labels.SLOT_PREFIX, slotNumber + 1));
        }
    }

    public static void setAccountName(String accountName) {
        if (AgentContext.getInstance().isInitialized()) {
            AgentContext.getInstance().getAccount().setName(accountName);
            AgentContext.getInstance().save();
            EventDispatcher.dispatch(EventType.Account);
        }
    }
    
    public static void setAccountLevel(int accountLevel) {
        if (AgentContext.getInstance().isInitialized()) {
            AgentContext.getInstance().getAccount().setLevel(accountLevel);
            AgentContext.getInstance().save();
            EventDispatcher.dispatch(EventType.Account);
        }
    }
    
    public static void setAccountTag(String accountTag) {
        if (AgentContext.getInstance().isInitialized()) {
            // The tag is passed through AgentUtils.truncate with a limit of 32 before it is
            // stored.
            AgentContext.getInstance().getAccount().setTag(AgentUtils.truncate(accountTag, 32));
            AgentContext.getInstance().save();
            EventDispatcher.dispatch(EventType.Account);
        }
    }
}
