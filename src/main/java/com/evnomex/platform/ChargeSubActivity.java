/*
 * Runs one recharge channel, with the mode chosen by the isSdk extra from ChargeActivity. SDK mode
 * lays out the local charge-item table as a grid of tappable cells. Web mode loads the channel URL
 * with player and server query parameters in a WebView. startPayment signs an order string and
 * sends it through PaymentRequester with PayResultHandler as its handler, and holds a paying
 * progress dialog until dismissPayProgress or onDestroy closes it. postMessage feeds
 * OrderResultHandler.
 */
package com.evnomex.platform;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnomex.activity.BaseActivity;
import com.evnomex.data.LocalPaths;
import com.evnomex.data.table.ChargeItem;
import com.evnomex.pay.DialogUtil;
import com.evnomex.facade.PaymentRequester;
import com.evnomex.model.AppState;
import com.evnomex.model.GameConfig;
import com.evnomex.model.GameContext;
import com.evnomex.net.MessageCallback;
import com.evnomex.newfunction.ChargeIconResolver;
import com.evnomex_own.R;

import java.util.ArrayList;

public class ChargeSubActivity extends BaseActivity implements MessageCallback{

	private ArrayList items = null;
	private LinearLayout itemContainer = null;
	//column count 
	private int columnCount = 4;

	private WebView webView = null;
	String channelUrl = "";
	private String chargeUrl = "http://192.168.66.50:9803/payment/payment!charge.action";

	private OrderResultHandler callback = new OrderResultHandler(this);

	private ProgressDialog progressDialog = null;
	private Handler handler = new PayResultHandler(this);

	public ChargeSubActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!AppState.initialized){
			finish();
			return;
		}
		
		this.setContentView(R.layout.layout_rechargesub);
		
		Button button = (Button) findViewById(R.id.btn_help);
		button.setOnClickListener(new ChargeSubHelpListener(this));
		button = (Button) findViewById(R.id.btn_close);
		button.setOnClickListener(new ChargeSubCloseListener(this));

		Intent intent = this.getIntent();
		// A missing isSdk extra means web mode. channelUrl is read in both modes, but only web
		// mode uses it.
		boolean isSdk = intent.getBooleanExtra("isSdk", false);
		this.channelUrl = intent.getStringExtra("channelUrl");
		Log.e("corvin channelUrl ", channelUrl);
		if(isSdk){
			Log.e("corvin", "then show charge scheme");
			loadChargeItems();
		}else{
			Log.e("corvin", "then open wap view");
			loadWebPayment();
		}
	}

	public void loadChargeItems() {
		items = LocalPaths.getInstance().loadItemTable(false).getItems();
		itemContainer = (LinearLayout) findViewById(R.id.ll_build);
		buildItemGrid(items,itemContainer);
	}

	public void postMessage(int what, int arg1, int arg2, Object obj) {
		Message msg = this.callback.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		this.callback.sendMessage(msg);
	}

	/**
	 * Appends a closing quote, an ampersand and the sign type to orderInfo, so an order ending in
	 * price="5 becomes price="5"&sign_type="RSA". The string must therefore end inside an open
	 * quoted value.
	 */
	public void startPayment(int payType, String orderInfo) {
		try {
			orderInfo += "\"&" + getSignType();
			Log.e("corvin orderInfo:", orderInfo);
			PaymentRequester pr = new PaymentRequester();
			boolean result = pr.send(orderInfo, this.handler, 1, this);
			// Only a send that reports success replaces any earlier progress dialog with the
			// paying one, so at most one dialog is held.
			if(result){
				dismissPayProgress();
				progressDialog = DialogUtil.showProgress(this,null, "正在支付",false,true);
			}

		}catch (Exception e) {
			Toast.makeText(this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	protected void buildItemGrid(ArrayList list, LinearLayout linearLayout) {
		// The row count rounds up: 10 items with 4 columns give 2 full rows plus 1, holding 4, 4
		// and 2 cells. An empty list builds nothing.
		int size = list.size()/this.columnCount;
		if(list.size() % this.columnCount != 0){
			size += 1;
		}
		for(int i = 0; i<size;i++){
			LinearLayout linear = new LinearLayout(this);
			linear.setOrientation(LinearLayout.HORIZONTAL);
			for(int j = 0; j<this.columnCount && i*(this.columnCount) + j < list.size(); j++){
				ChargeItem item = (ChargeItem) list.get(i*(this.columnCount) + j);
				LayoutInflater inflater = this.getLayoutInflater();
				View view =  inflater.inflate(R.layout.charge_item, null);
				//set charge item icon
				LinearLayout itemIcon = (LinearLayout)view.findViewById(R.id.ll_chargeItem);
				int tmpId = R.drawable.charge_term1;
				try {
					// If resolving or applying the icon throws, the cell falls back to
					// charge_term1.
					tmpId = ChargeIconResolver.resolveIcon(item.iconId);
					itemIcon.setBackgroundResource(tmpId);
				}catch (Exception e) {
					itemIcon.setBackgroundResource(R.drawable.charge_term1);
				} 
				//set itemText
				TextView textView = (TextView) view.findViewById(R.id.tv_Goldcnt);
				textView.setText(Integer.toString(item.goldCount));
				//set itemPrice
				textView = (TextView) view.findViewById(R.id.tv_price);
				// The price is shown with the ￥ sign through Float.toString, so 6 prints as ￥6.0.
				textView.setText("￥"+Float.toString(item.price));
				
				linear.addView(view);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 10, 10, 10);
				view.setLayoutParams(params);
				// The view id is set to the item id, and each cell gets its own
				// OrderClickListener.
				view.setId(item.id);
				view.setOnClickListener(new OrderClickListener(this));
			}
			linearLayout.addView(linear);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			linear.setLayoutParams(params);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}

		return false;
	}

	/**
	 * Replaces everything in relativeLayout_secend with a full-size WebView, hides its scrollbars
	 * and clears its cache so the payment page is fetched fresh.
	 */
	public void loadWebPayment(){
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_secend);
		layout.removeAllViews();

		this.webView = new WebView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(params);
		layout.addView(webView);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.clearCache(true);

		webView.loadUrl(buildPayUrl());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new ChargeSubWebViewClient(this));
		webView.setWebChromeClient(new ChargeSubWebChromeClient(this));

	}

	/**
	 * Builds channelUrl plus a query of player role id, app id, user channel, account name, server
	 * id and platform, joined by ampersands. It reads GameContext's player, so a player must be
	 * loaded.
	 */
	private String buildPayUrl(){
		String url = this.channelUrl+"?";
		url += "playerId=" + String.valueOf(GameContext.getInstance().getPlayer().roleId) + "&";
		url += "appId=" + "YOUR_APP_ID" + "&";
		url += "userChannel=" + "201379" + "&";
		url += "byAccount=" + GameConfig.username + "&";
		url += "serverId=" + String.valueOf(GameConfig.serverId) + "&";
		url += "platform=" + "android";
		Log.e("corvin loadurl ", url);
		return url;
	}

	/**
	 * Closes and forgets the progress dialog. Exceptions from dismiss, such as when its window is
	 * already gone, are printed and swallowed.
	 */
	void dismissPayProgress(){
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Closing the dialog before the activity goes avoids leaking its window.
		dismissPayProgress();
		super.onDestroy();
	}

}
