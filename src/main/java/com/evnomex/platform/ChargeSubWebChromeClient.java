/*
 * Chrome client for the sub activity's web view that keeps the activity reference but changes no
 * behavior.
 */
package com.evnomex.platform;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChargeSubWebChromeClient extends WebChromeClient {
    final ChargeSubActivity activity;

    ChargeSubWebChromeClient(ChargeSubActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes alerts to the default handling unchanged.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
