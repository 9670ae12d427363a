/*
 * Leaves the settings screen. It unregisters the activity from NetSender, returns RESULT_CANCELED
 * with no data to the caller, then finishes the activity.
 */
package com.evnomex.platform;

import android.app.Activity;
import android.view.View;

import com.evnomex.net.NetSender;

class ExitClickListener implements View.OnClickListener {
	
	@Override
	public void onClick(View view) {
		NetSender.unregister(activity);
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
	}

	ExitClickListener(MoreActivity activity) {
		this.activity = activity;
	}
	final MoreActivity activity;
}
