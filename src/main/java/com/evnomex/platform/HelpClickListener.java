/*
 * Opens HelpDocumentActivity with request code 0. platformLogo stores the version server's help
 * URL in HelpDocumentActivity.helpUrl before this screen is reached.
 */
package com.evnomex.platform;

import android.content.Intent;
import android.view.View;

import com.evnomex.activity.HelpDocumentActivity;

class HelpClickListener implements View.OnClickListener {
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, HelpDocumentActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	HelpClickListener(MoreActivity activity) {
		this.activity = activity;
	}
	final MoreActivity activity;
}
