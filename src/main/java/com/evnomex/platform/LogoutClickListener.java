/*
 * Forwards a tap on the more screen's quit row or button to its logout confirmation dialog.
 */
package com.evnomex.platform;

import android.view.View;

public class LogoutClickListener implements View.OnClickListener {
	final MoreActivity activity;

	public LogoutClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showLogoutDialog();
	}

}
