/*
 * Records a real-money charge that buys virtual currency. After the initialization check and a
 * positive-amount check, it reads region and payment method from the context, marks and saves a
 * charge on the context, stores the charge with empty strings in place of missing names, and
 * dispatches a VirtualCurrency event.
 */
package com.talmetec;

import android.text.TextUtils;

import com.talmetec.internal.AgentContext;
import com.talmetec.internal.AgentLog;
import com.talmetec.internal.EventDispatcher;
import com.talmetec.internal.EventStore;
import com.talmetec.internal.EventType;

public class VirtualCurrencyTracker {
    public static void trackChargeOnly(String orderId, double chargeAmount, String virtualCurrencyName, double virtualCurrencyAmount, String gameServer) {
        if (AgentContext.getInstance().isInitialized()) {
            // Zero or negative amounts, for example 0.0 or -5, are rejected with an info log, and
            // nothing is recorded.
            if (chargeAmount <= 0.0) {
                AgentLog.info("[DCVirtualCurrency.onChargeOnlySuccess]:currencyAmount incorrect.");
            } 
            else {
                String appId = AgentContext.getInstance().getAppId();
                int gameUserRegion = AgentContext.getInstance().getGameUserRegion();
                int payMethod = AgentContext.getInstance().getPayMethod();
                // The charge is counted and persisted on the context before the event record is
                // stored.
                AgentContext.getInstance().recordCharge();
                AgentContext.getInstance().save();
                String currencyName = TextUtils.isEmpty(virtualCurrencyName) ? "" : virtualCurrencyName;
                String serverName = TextUtils.isEmpty(gameServer) ? "" : gameServer;
                // orderId is passed as given, with no empty check, unlike currency name and
                // server.
                EventStore.getInstance().recordVirtualCurrency(appId, gameUserRegion, serverName, orderId, chargeAmount, currencyName, virtualCurrencyAmount, payMethod);
                EventDispatcher.dispatch(EventType.VirtualCurrency);
            }
        }
    }
}
