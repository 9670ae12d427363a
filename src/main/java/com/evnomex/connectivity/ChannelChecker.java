package com.evnomex.connectivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.evnomex.platform.platformLogo;

/**
 * The launch screen's network checker. It checks the network at start (no network: message 1,
 * a wap access point that needs reconfiguring: 2). configure() opens the network settings (6 shows
 * the progress) and watches: a direct link ("net") retries the launch (4); after 30 s still a
 * wrong link: 3, still none: 5 (close).
 */
public class ChannelChecker {
    private final platformLogo logo;
    private Thread watcher;

    public ChannelChecker(platformLogo logo) {
        this.logo = logo;
        String type = getNetState().getNetType();
        if ("none".equals(type)) {
            logo.postMessage(platformLogo.msgNetworkNotValid, 0, 0, null);
        } else if (type.indexOf("net") <= -1) {
            logo.postMessage(platformLogo.msgNeedReconfigNetwork, 0, 0, null);
        }
    }

    public NetState getNetState() {
        ConnectivityManager cm = (ConnectivityManager) logo.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new NetState("none");
        }
        String apn = info.getExtraInfo();
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && apn != null && apn.length() > 0) {
            return new NetState(apn.toLowerCase());
        }
        return new NetState("net");
    }

    /** Opens the network settings and watches until the network is usable. */
    public void configure() {
        platformLogo.needReconfigNetwork = true;
        logo.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        logo.postMessage(platformLogo.msgNetworkSetting, 0, 0, null);
        if (watcher != null && watcher.isAlive()) {
            return;
        }
        watcher = new Thread("ChannelChecker") {
            public void run() {
                try {
                    for (int i = 0; i < 60; i++) {
                        Thread.sleep(500);
                        if (getNetState().getNetType().indexOf("net") > -1) {
                            logo.postMessage(platformLogo.msgRetry, 0, 0, null);
                            return;
                        }
                    }
                    boolean none = "none".equals(getNetState().getNetType());
                    logo.postMessage(none ? platformLogo.msgShutdown : platformLogo.msgShowDialog, 0, 0, null);
                } catch (InterruptedException e) {
                    // stopped
                }
            }
        };
        watcher.start();
    }

    public void stop() {
        if (watcher != null) {
            watcher.interrupt();
            watcher = null;
        }
    }
}
