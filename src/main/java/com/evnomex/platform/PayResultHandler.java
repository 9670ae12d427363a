/*
 * Shows the outcome of a payment that is reported with code 1 and carries the raw result string in
 * obj. It cuts the trade status out of that text and asks PayResultParser for a sign check. It
 * then shows a sign-failure, success or failure dialog. If parsing throws, the raw string is shown
 * instead; any other code is only logged.
 */
package com.evnomex.platform;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evnomex.pay.DialogUtil;
import com.evnomex.pay.PayResultParser;
import com.evnomex_own.R;

class PayResultHandler extends Handler
{
    PayResultHandler(ChargeSubActivity chargeSubActivity)
	{
        this.activity = chargeSubActivity;
	}
    
    public void handleMessage(Message msg) {
		try {
			String strRet = (String)msg.obj;
			Log.e("paydev strRet ", strRet);
			switch (msg.what) {
			case 1:
				activity.dismissPayProgress();
				
				try
				{
					// 获取交易状态码
					String tradeStatus = "resultStatus={";
					// Example: for "resultStatus={9000};memo={}", the start is 0 + 14 = 14 and the
					// end is 18, so tradeStatus becomes "9000". If "};memo=" is absent, the end is
					// -1 and substring throws into the catch below.
					int imemoStart = strRet.indexOf("resultStatus=");
					imemoStart += tradeStatus.length();
					int imemoEnd = strRet.indexOf("};memo=");
					tradeStatus = strRet.substring(imemoStart, imemoEnd);

					// 先验签通知
					PayResultParser check = new PayResultParser(strRet);
					
					int retVal = check.getResultCode();
					// A parser result code of 1 shows the sign-check failure alert. Any other code
					// goes on to the status test.
					if (retVal == 1) {
						DialogUtil
								.showDialog(activity,
										"提示",
										activity.getResources().getString(R.string.check_sign_failed),
										android.R.drawable.ic_dialog_alert);
					} else {
						// Only "9000" counts as success. Every other status, even an empty one, is
						// shown as a failure together with its code.
						if (tradeStatus.equals("9000")) {
							DialogUtil.showDialog(activity, "提示", "支付成功。交易状态码："
									+ tradeStatus, R.drawable.alix_infoicon);
						}
						else
						{
							DialogUtil.showDialog(activity, "提示", "支付失败。交易状态码:"
									+ tradeStatus, R.drawable.alix_infoicon);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					DialogUtil.showDialog(activity, "提示", strRet,
							R.drawable.alix_infoicon);
				}
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    final ChargeSubActivity activity;
    
}
