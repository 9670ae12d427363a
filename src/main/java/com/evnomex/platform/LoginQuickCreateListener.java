/*
 * Closes its dialog, then sends a login request built from the globally stored account and
 * password, and shows connecting progress.
 */
package com.evnomex.platform;

import android.app.Dialog;
import android.view.View;

import com.evnomex.LoginRequest;
import com.evnomex.RequestFactory;
import com.evnomex.model.GameConfig;
import com.evnomex.net.NetSender;
import com.evnomex.security.CryptoUtil;
import com.evnomex_own.R;

class LoginQuickCreateListener implements View.OnClickListener {
    final Dialog dialog;
    final platformLogin login;

    LoginQuickCreateListener(platformLogin login, Dialog dialog) {
        this.login = login;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        LoginRequest request = RequestFactory.getInstance().createLoginRequest(this.login.getApplicationContext());
        request.account = GameConfig.username;
        // Only the MD5 digest of the password goes into the request; token and extra are empty
        // strings.
        request.password = CryptoUtil.md5(GameConfig.password);
        request.token = "";
        request.extra = "";
        // The same factory both creates the request and builds the payload that NetSender sends.
        NetSender.send(RequestFactory.getInstance().build(request));
        this.login.showProgress(this.login.getString(R.string.serverConnecting));
        this.login.bottomLayout.setVisibility(View.GONE);
    }
}
