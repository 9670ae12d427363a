/*
 * Opens the mail reply screen from the more screen's feedback row or button. It passes mailtype 13
 * in the extras bundle and starts the screen for a result with request code 0.
 */
package com.evnomex.platform;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnomex.activity.MailreplyActivity;

public class MailReplyClickListener implements View.OnClickListener {
	final MoreActivity activity;

	public MailReplyClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, MailreplyActivity.class);

		Bundle bundle = new Bundle();
		bundle.putInt("mailtype", 13);
		intent.putExtras(bundle);

		this.activity.startActivityForResult(intent, 0);
	}

}
