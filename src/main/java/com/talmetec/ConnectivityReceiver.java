/*
 * Handles the two broadcasts AgentCore registers it for. The repeat-check alarm becomes a
 * TimeTrick dispatch. A connectivity change, while the network is available, is passed to the
 * current DataReporter. Other actions are ignored.
 */
package com.talmetec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talmetec.data.DataReporter;
import com.talmetec.internal.AgentContext;
import com.talmetec.internal.AgentUtils;
import com.talmetec.internal.EventDispatcher;
import com.talmetec.internal.EventType;

class ConnectivityReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("net.digitcube.android.ACTION_REPEAT_CHECK".equals(action)) {
            EventDispatcher.dispatch(EventType.TimeTrick, context);
        }
        else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // Connectivity broadcasts also arrive when a connection drops, so the reporter is only
            // told when the network is up.
            if (AgentUtils.isNetworkAvailable(context)) {
                DataReporter dataReporter = AgentContext.getInstance().getReporter();
                
                if (dataReporter != null) {
                    dataReporter.onNetworkAvailable(context);
                }
            }
        }
    }
}
