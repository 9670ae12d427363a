/*
 * Routes a tap on a payment channel view to the activity's SDK or web charge flow. The choice
 * depends on the channel JSON stored as the view's tag.
 */
package com.evnomex.platform;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

public class ChargeChannelClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    public ChargeChannelClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Log.e("mirel", "ChannelView onClick");
        try {
            // The tag must be a JSONObject with a channelType string. A missing tag or key throws,
            // the exception is only logged, and no charge flow opens.
            JSONObject channel = (JSONObject) v.getTag();
            // The comparison ignores case, so "SDK" also picks the SDK flow. Any other value falls
            // through to the web flow.
            if (channel.getString("channelType").toLowerCase().equals("sdk")) {
                Log.e("mirel", "channelType is sdk");
                this.activity.openSdkCharge(channel);
                return;
            }
            Log.e("mirel", "channelType is wap");
            this.activity.openWapCharge(channel);
        } catch (Exception e) {
            Log.e("mirel", "ChannelViewClick Exception");
        }
    }
}
