/*
 * Keeps every link navigation inside the same web view by loading the URL there.
 */
package com.evnomex.platform;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChargeSubWebViewClient extends WebViewClient {
    final ChargeSubActivity activity;

    ChargeSubWebViewClient(ChargeSubActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the load as handled here, so WebView does not hand the URL
        // elsewhere.
        return true;
    }
}
