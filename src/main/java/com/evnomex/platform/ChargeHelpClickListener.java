/*
 * Opens the help document over the charge screen when clicked; it is started for a result with
 * request code 0, so the charge screen hears back when it closes.
 */
package com.evnomex.platform;

import android.content.Intent;
import android.view.View;

import com.evnomex.activity.HelpDocumentActivity;

class ChargeHelpClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeHelpClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    /** Opens the help document. */
    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(this.activity, HelpDocumentActivity.class);
        this.activity.startActivityForResult(i, 0);
    }
}
