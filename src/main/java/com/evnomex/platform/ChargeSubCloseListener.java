/*
 * Close button handler that finishes the sub activity and reports RESULT_CANCELED with no result
 * data.
 */
package com.evnomex.platform;

import android.app.Activity;
import android.view.View;

class ChargeSubCloseListener implements View.OnClickListener {
    final ChargeSubActivity activity;

    ChargeSubCloseListener(ChargeSubActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.setResult(Activity.RESULT_CANCELED, null);
        this.activity.finish();
    }
}
