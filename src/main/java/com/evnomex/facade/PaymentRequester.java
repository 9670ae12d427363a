package com.evnomex.facade;

import android.app.Activity;
import android.os.Handler;

import com.alix.pay.SecurePay;

/**
 * Hands an order to the payment service off the UI thread and posts its result string to the
 * handler as message `what`.
 */
public class PaymentRequester {

    public boolean send(final String orderInfo, final Handler handler, final int what, Activity activity) {
        new Thread() {
            public void run() {
                String result = SecurePay.pay(orderInfo);
                handler.sendMessage(handler.obtainMessage(what, result));
            }
        }.start();
        return true;
    }
}
