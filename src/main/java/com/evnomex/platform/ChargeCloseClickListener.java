package com.evnomex.platform;

import android.view.View;

class ChargeCloseClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeCloseClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.setResult(0, null);
        this.activity.finish();
    }
}
