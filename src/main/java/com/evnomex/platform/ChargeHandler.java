/*
 * Turns message codes posted to the charge activity into UI updates, and each handled code first
 * hides the progress indicator.
 */
package com.evnomex.platform;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;

public class ChargeHandler extends Handler {
    final ChargeActivity activity;

    public ChargeHandler(ChargeActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // Code 3 carries the fetched channel array in obj, 4 shows a fixed failure message, 1
        // loads the channel page, and 2 shows pendingUrl as a message. Other codes are ignored.
        if (3 == msg.what) {
            this.activity.hideProgress();
            JSONArray jarr = (JSONArray) msg.obj;
            this.activity.buildChannelButtons(jarr);
        } else if (4 == msg.what) {
            this.activity.hideProgress();
            this.activity.showMessage("获取支付渠道失败");
        } else if (1 == msg.what) {
            this.activity.hideProgress();
            this.activity.loadChannelPage();
        } else if (2 == msg.what) {
            this.activity.hideProgress();
            this.activity.showMessage(this.activity.pendingUrl);
        }
    }
}
