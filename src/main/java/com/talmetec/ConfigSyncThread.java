/*
 * Background thread that hands the context captured at construction to AgentUtils.syncConfig, with
 * a fixed HTTPS endpoint, so the fetch does not block the caller that started it.
 */
package com.talmetec;

import android.content.Context;

import com.talmetec.internal.AgentUtils;

class ConfigSyncThread extends Thread {
    private final Context context;
    
    ConfigSyncThread(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        String url = "https://rd.gdatacube.net/dc/cfg_b";
        AgentUtils.syncConfig(context, url);
    }
}
