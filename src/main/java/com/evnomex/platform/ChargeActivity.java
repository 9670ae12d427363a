/*
 * Shows the recharge channel picker. onCreate starts PayChannelListThread and shows a progress
 * dialog. postMessage queues work on ChargeHandler, and buildChannelButtons lays out the channel
 * list as rows of three buttons. openWapCharge and openSdkCharge start ChargeSubActivity with the
 * channel's URL and an isSdk flag that chooses web payment or the item grid there.
 */
package com.evnomex.platform;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnomex.activity.BaseActivity;
import com.evnomex.model.AppState;
import com.evnomex.net.MessageCallback;
import com.evnomex_own.R;

public class ChargeActivity extends BaseActivity implements MessageCallback {
	public static String ORDER_URL = "http://192.168.66.50:3030/Payment/CooOrderForSelfServlet";
	public static String CHANNEL_LIST_URL = "http://pay.example/payment/payment!getChargeChannelList.action";

	private ChargeHandler handler = new ChargeHandler(this);
	private String channelPageUrl = "http://192.168.66.50:3030/Payment/Phone/ChannelList.html";

	String pendingUrl = "";
	private WebView webView = null;
	private LinearLayout channelContainer = null;

	public ChargeActivity() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without initialized app state the screen closes before any layout or thread is set up.
		if(!AppState.initialized){
			finish();
			return;
		}
		this.setContentView(R.layout.layout_recharge);
		
		Button button = (Button) findViewById(R.id.btn_help);
		button.setOnClickListener(new ChargeHelpClickListener(this));
		button = (Button) findViewById(R.id.btn_close);
		button.setOnClickListener(new ChargeCloseClickListener(this));
		this.channelContainer = (LinearLayout) findViewById(R.id.ll_building);

		PayChannelListThread thread = new PayChannelListThread(this);
		thread.start();
		showProgress(this.getString(R.string.dataRequesting));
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
	 * Appends a WebView with JavaScript enabled after the container's existing children and loads
	 * the fixed channel page in it. ChargeWebViewClient handles its navigation.
	 */
	public void loadChannelPage() {
		webView = new WebView(this);
		channelContainer.addView(webView);
		webView.loadUrl(channelPageUrl);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new ChargeWebViewClient(this));
	}

	/**
	 * Takes a message from the handler's pool, fills it and queues it, so a background thread can
	 * hand results to the handler's thread.
	 */
	public void postMessage(int what, int arg1, int arg2, Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	public void buildChannelButtons(JSONArray array){
		// The row count rounds up to hold every channel: 7 channels give 2 full rows plus 1, laid
		// out as 3, 3 and 1 buttons. An empty array adds no rows.
		int row = array.size()/3;
		if(array.size() % 3 != 0){
			row++;
		}
		for(int i = 0; i < row; i++){
			LinearLayout line = new LinearLayout(this);
			line.setOrientation(LinearLayout.HORIZONTAL);
			// The second bound stops the last row at the final channel.
			for(int j = 0; j<3 && i*3+j < array.size(); j++){
				JSONObject object =array.getJSONObject(i*3+j);
				String channelName = object.getString("channelName");
				Button button = new Button(this);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 10, 10, 10);
				params.gravity = Gravity.CENTER;
				button.setLayoutParams(params);
				
				button.setText(channelName);
				button.setTextColor(Color.WHITE);
				button.setGravity(Gravity.CENTER);
				// Each button carries its channel's JSON object as its tag, and each gets its own
				// ChargeChannelClickListener.
				button.setTag(object);
				button.setOnClickListener(new ChargeChannelClickListener(this));
				button.setBackgroundResource(R.drawable.btnpress_charge_channel);
				line.addView(button);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.LEFT;
			line.setLayoutParams(params);
			
			this.channelContainer.addView(line);
		}
	}

	/**
	 * Reads channelUrl from the channel object and starts ChargeSubActivity with isSdk false,
	 * which makes it load that URL in a web view.
	 */
	public void openWapCharge(JSONObject object){
		String channelUrl = object.getString("channelUrl");
		Intent intent = new Intent();
		intent.putExtra("isSdk", false);
		intent.putExtra("channelUrl", channelUrl);
		intent.setClass(this, ChargeSubActivity.class);
		startActivityForResult(intent, 0);
	}


	/**
	 * Works like openWapCharge but with isSdk true, so ChargeSubActivity shows the local
	 * charge-item grid instead.
	 */
	public void openSdkCharge(JSONObject object){
		String channelUrl = object.getString("channelUrl");
		Intent intent = new Intent();
		intent.putExtra("isSdk", true);
		intent.putExtra("channelUrl", channelUrl);
		intent.setClass(this, ChargeSubActivity.class);
		startActivityForResult(intent, 0);
	}

}
