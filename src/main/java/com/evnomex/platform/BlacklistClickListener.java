/*
 * Opens the blacklist management screen for a result, with request code 0, when the more screen's
 * blacklist row or button is tapped.
 */
package com.evnomex.platform;

import android.content.Intent;
import android.view.View;

import com.evnomex.activity.BlacklistManageActivity;

public class BlacklistClickListener implements View.OnClickListener {

	final MoreActivity activity;

	public BlacklistClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, BlacklistManageActivity.class);
		this.activity.startActivityForResult(intent, 0);
	}
}
