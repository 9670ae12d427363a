/*
 * Submits registration: if validateRegisterInput accepts the input, it switches to mode 2, reopens
 * the login socket and shows connecting progress. Invalid input does nothing here.
 */
package com.evnomex.platform;

import android.view.View;

import com.evnomex.net.NetSender;
import com.evnomex_own.R;

class LoginRetryListener implements View.OnClickListener {
    final platformLogin login;

    LoginRetryListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(View view) {
        if (this.login.validateRegisterInput()) {
            this.login.loginMode = 2;
            NetSender.close("SOCKETID_LOGIN");
            NetSender.connect("SOCKETID_LOGIN", "login.server.example", 9800);
            this.login.showProgress(this.login.getString(R.string.serverConnecting));
        }

    }
}
