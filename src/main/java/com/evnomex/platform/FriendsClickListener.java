/*
 * Starts the friends screen for a result, with request code 0, when the more screen's friend row
 * or button is tapped.
 */
package com.evnomex.platform;

import android.content.Intent;
import android.view.View;

import com.evnomex.activity.FriendsActivity;

public class FriendsClickListener implements View.OnClickListener {
	final MoreActivity activity;

	public FriendsClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, FriendsActivity.class);
		this.activity.startActivityForResult(intent, 0);
	}

}
