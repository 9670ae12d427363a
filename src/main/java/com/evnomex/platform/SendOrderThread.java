/*
 * Sends a charge order to the activity's channel URL on a background thread and reports back
 * through activity.postMessage. It posts code 1 with the server's first reply line as obj, or code
 * 2 on an error reply or any exception. The price comes from the item table by id. Account, player
 * and server come from shared game state, which must be filled in before the thread starts.
 */
package com.evnomex.platform;

import android.util.Log;

import com.evnomex.data.LocalPaths;
import com.evnomex.model.GameConfig;
import com.evnomex.model.GameContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SendOrderThread extends Thread {

	public SendOrderThread(ChargeSubActivity chargeSubActivity, int id,
			String ser) {
		activity = chargeSubActivity;
		schId = id;
		serial = ser;
		Log.e("paydev", "schID " + schId + "; serial " + serial);
	}

	/**
	 * Any Exception from sendOrder, such as an I/O failure, a missing item or an empty reply,
	 * becomes a code 2 message, so the screen is told about the failure.
	 */
	public void run() {
		try {
			this.sendOrder(schId, serial);
		} catch (Exception e) {
			Log.e("paydev", "SendOrderInfo Exception");
			e.printStackTrace();
			activity.postMessage(2, 0, 0, null);
		}
	}

	public void sendOrder(int id, String ser) throws IOException {

		// The id is the clicked view's id. If getItem returns null for it, item.price throws and
		// run reports code 2.
		com.evnomex.data.table.ChargeItem item = LocalPaths.getInstance()
				.loadItemTable(false).getItem(id);

		String urlString = activity.channelUrl + "?";
		urlString += "chargeWay=29&";
		urlString += "sellclient=1&";
		urlString += "appId=YOUR_APP_ID&";
		urlString += "userChannel=201379&";
		urlString += "byAccount=" + GameConfig.username + "&";
		urlString += "amount=" + item.price + "&";
		urlString += "platform=android&";
		urlString += "playerId=" + GameContext.getInstance().getPlayer().roleId + "&";
		urlString += "serverId=" + GameConfig.serverId;

		Log.e("paydev", "urlString = " + urlString);
		URL url = new URL(urlString);
		HttpURLConnection connection = (HttpURLConnection) url
				.openConnection();
		// Nothing is written to the body. getInputStream below sends the request and opens the
		// reply.
		connection.setRequestMethod("POST");
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setRequestProperty("accept", "*/*");
		connection.setRequestProperty("connection", "Keep-Alive");
		BufferedReader in = new BufferedReader(new InputStreamReader(
				connection.getInputStream(), "UTF-8"));
		// Only the first reply line is used. On an empty body readLine returns null, and contains
		// then throws into run's catch.
		String mLine = in.readLine();
		Log.e("paydev", mLine);
		in.close();
		
		// A line that contains "errorCode" anywhere is a failure. Any other line is passed on
		// unchanged as the order string that OrderResultHandler hands to startPayment.
		if (mLine.contains("errorCode")) {
			activity.postMessage(2, 0, 0, null);
			return ;
		}
		
		activity.postMessage(1, 0, 0, mLine);
	}

	final ChargeSubActivity	activity;
	private int					schId				= 0;
	private String				serial				= "";

}
