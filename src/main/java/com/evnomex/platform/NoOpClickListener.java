/*
 * Dialog button handler that does nothing, so pressing the button only closes its dialog.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	NoOpClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	final MoreActivity activity;
}
