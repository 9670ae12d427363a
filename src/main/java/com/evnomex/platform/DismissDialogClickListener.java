/*
 * Closes the change-password dialog by dismissing the dialog currently held in the owning
 * activity's dialog field, which it reaches through the ChangePasswordClickListener it was built
 * with.
 */
package com.evnomex.platform;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		changePasswordListener.activity.dialog.dismiss();
	}

	DismissDialogClickListener(ChangePasswordClickListener changePasswordListener) {
		this.changePasswordListener = changePasswordListener;
	}

	final ChangePasswordClickListener changePasswordListener;
}
