/*
 * Opens the help document screen from the sub activity with request code 0, so any result comes
 * back to the sub activity.
 */
package com.evnomex.platform;

import android.content.Intent;
import android.view.View;

import com.evnomex.activity.HelpDocumentActivity;

class ChargeSubHelpListener implements View.OnClickListener {
    final ChargeSubActivity activity;

    ChargeSubHelpListener(ChargeSubActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(this.activity, HelpDocumentActivity.class);
        this.activity.startActivityForResult(i, 0);
    }
}
