/*
 * Receives an order result on the handler's thread. Code 1 closes the progress dialog and starts
 * payment, with arg1 as the item id and obj as the order string. Code 2 closes the dialog and
 * shows the send-failure toast. Other codes are ignored.
 */
package com.evnomex.platform;

import android.os.Handler;
import android.os.Message;

import com.evnomex_own.R;

public class OrderResultHandler extends Handler{
		public OrderResultHandler(ChargeSubActivity chargeSubActivity) {
			this.activity = chargeSubActivity;
		}

		public void handleMessage(Message msg) {
			if (1 == msg.what) {
				activity.dismissProgress();
				int itemId = msg.arg1;
				String orderID = (String) msg.obj;
				activity.startPayment(itemId, orderID);
			} else if (2 == msg.what) {
				activity.dismissProgress();
				activity.showToast(activity.getString(R.string.sendOrderFail));
			}
		}
		
		final ChargeSubActivity activity;
	}
