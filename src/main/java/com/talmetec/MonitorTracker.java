/*
 * Records one outcome of a named monitored call. It checks and truncates the name and description,
 * turns the success flag into a success and failure count pair, stores the record with its
 * duration under the app id, and dispatches a Monitor event. Nothing happens before
 * initialization.
 */
package com.talmetec;

import android.text.TextUtils;

import com.talmetec.data.MonitorRecord;
import com.talmetec.internal.AgentContext;
import com.talmetec.internal.AgentLog;
import com.talmetec.internal.AgentUtils;
import com.talmetec.internal.EventDispatcher;
import com.talmetec.internal.EventStore;
import com.talmetec.internal.EventType;

public class MonitorTracker {
    
    public static void addMonitor(String monitorName, String monitorDesc, boolean success, long duration) {
        if (AgentContext.getInstance().isInitialized()) {
            // An empty or null name or description drops the sample with only an info log.
            if (TextUtils.isEmpty(monitorName) || TextUtils.isEmpty(monitorDesc)) {
                AgentLog.info("[DCMonitor.addMonitor]:monitorName or callerDesc empty.");
                return;
            }

            MonitorRecord monitor = new MonitorRecord();
            // The name is limited to 16 characters and the description to 32.
            monitor.setName(AgentUtils.truncate(monitorName, 16));
            monitor.setCallerDesc(AgentUtils.truncate(monitorDesc, 32));

            // Each call counts exactly one attempt: success gives 1 success and 0 failures,
            // failure gives the reverse.
            if (success) {
                monitor.setFailureCount(0);
                monitor.setSuccessCount(1);
            }
            else {
                monitor.setFailureCount(1);
                monitor.setSuccessCount(0);
            }

            monitor.setDuration(duration);
            EventStore.getInstance().recordMonitor(AgentContext.getInstance().getAppId(), monitor);
            EventDispatcher.dispatch(EventType.Monitor);
        }
    }
    
}
