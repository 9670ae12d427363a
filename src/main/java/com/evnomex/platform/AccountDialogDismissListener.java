/*
 * Clears the more screen's dialog field when the account dialog closes, so its result handlers no
 * longer dismiss a dialog that is already gone.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

class AccountDialogDismissListener implements DialogInterface.OnDismissListener {
	final ChangePasswordClickListener owner;
	
	AccountDialogDismissListener(ChangePasswordClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		this.owner.activity.dialog = null;
	}
}
