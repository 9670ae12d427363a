/*
 * Starts a charge order when an item view is clicked. The view's id is used as the item id and a
 * random UUID as the order serial. SendOrderThread sends the order off the UI thread while a
 * waiting dialog is shown. When no network is available, the click does nothing.
 */
package com.evnomex.platform;

import android.view.View;

import com.evnomex.pay.NetworkChecker;
import com.evnomex_own.R;

import java.util.UUID;

class OrderClickListener implements View.OnClickListener {
    
    public void onClick(View view)
    {
        NetworkChecker networkChecker = new NetworkChecker(activity);
        if (networkChecker.isAvailable())
        {
        	int schId = view.getId();
        	String serial = UUID.randomUUID().toString();
        	SendOrderThread order = new SendOrderThread(activity, schId, serial);
        	order.start();
        	activity.showWaitingDialog(activity.getString(R.string.dataRequesting));
        }
    }

    OrderClickListener(ChargeSubActivity chargeSubActivity) {
        activity = chargeSubActivity;
    }

    final ChargeSubActivity activity;
}
