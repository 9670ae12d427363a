/*
 * Asks the system connectivity service, through the activity given at construction, whether an
 * active network is connected.
 */
package com.evnomex.pay;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network is up before an order is sent.
 */
public class NetworkChecker {
    private Activity activity;

    public NetworkChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
