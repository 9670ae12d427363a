/*
 * Fetches the payment channel list with an HTTP POST, decodes the body as GBK JSON and posts the
 * outcome to the charge activity. It posts code 3 with the array when the array is non-empty, and
 * code 4 for an empty list or an exception. These codes match the ones ChargeHandler turns into
 * channel buttons or a failure message.
 */
package com.evnomex.platform;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class PayChannelListThread extends Thread {
    final ChargeActivity activity;

    public PayChannelListThread(ChargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Blocks the calling thread for the whole request; run() calls it on this worker thread.
     */
    public void fetchPayChannels() {
        try {
            HttpResponse response = new DefaultHttpClient().execute(new HttpPost(ChargeActivity.CHANNEL_LIST_URL));
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            // The buffer is sized from the declared content length, or is the whole body when none
            // is declared; the loop reads until it is full or the stream ends.
            byte[] retBytes = entity.getContentLength() < 0 ? is.readAllBytes() : new byte[((int) entity.getContentLength())];
            int offset = 0;
            while (offset < retBytes.length) {
                int count = is.read(retBytes, offset, retBytes.length - offset);
                if (count < 0) {
                    break;
                }
                offset += count;
            }
            JSONArray jarr = JSONArray.parseArray(new String(retBytes, "GBK"));
            // An empty array is reported with the same code 4 as a failure.
            if (jarr.size() > 0) {
                this.activity.postMessage(3, 0, 0, jarr);
            } else {
                this.activity.postMessage(4, 0, 0, null);
            }
        } catch (Throwable th) {
            // Checked exceptions leave this method unwrapped, so run() catches them as Exception.
            throw sneakyThrow(th);
        }
    }

    public void run() {
        try {
            fetchPayChannels();
        } catch (Exception e) {
            Log.e("mirel", "GetPayChannelList Exception");
            e.printStackTrace();
            this.activity.postMessage(4, 0, 0, null);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
