/*
 * Closes the charge screen as cancelled; the result is set before finish so the screen that opened
 * it receives RESULT_CANCELED.
 */
package com.evnomex.platform;

import android.app.Activity;
import android.view.View;

class ChargeCloseClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeCloseClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.setResult(Activity.RESULT_CANCELED, null);
        this.activity.finish();
    }
}
