/*
 * Turns cancelling a dialog into a Back key press on the given activity. It passes a null
 * KeyEvent, so the activity's onKeyDown must not read the event.
 */
package com.evnomex.platform;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class CancelBackKeyListener implements DialogInterface.OnCancelListener {
	Activity activity;
	public CancelBackKeyListener(Activity activity){
		this.activity = activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

}
