/*
 * Keeps navigation in place for the charge activity's web view: each requested URL loads into the
 * same view and is reported as handled.
 */
package com.evnomex.platform;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChargeWebViewClient extends WebViewClient {
    final ChargeActivity activity;

    ChargeWebViewClient(ChargeActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
