/*
 * Handles the account login button: reads the typed credentials, rejects empty ones with a toast,
 * stores them globally and reopens the login socket.
 */
package com.evnomex.platform;

import android.view.View;
import android.widget.Toast;

import com.evnomex.e.ResourceLoader;
import com.evnomex.model.GameConfig;
import com.evnomex.net.NetSender;
import com.evnomex_own.R;

class LoginButtonListener implements View.OnClickListener {
    final platformLogin login;

    LoginButtonListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(View view) {
        // Mode 1 is set before validation, so it stays set even when the input is rejected.
        this.login.loginMode = 1;
        NetSender.reset();
        this.login.username = this.login.usernameEdit.getText().toString();
        this.login.password = this.login.passwordEdit.getText().toString();
        // If either field is empty, the tip is shown and the method returns before it touches
        // GameConfig or any connection.
        if (this.login.username.length() <= 0 || this.login.password.length() <= 0) {
            Toast.makeText(this.login, this.login.getString(R.string.validusernametip), Toast.LENGTH_LONG).show();
            return;
        }
        GameConfig.username = this.login.username;
        GameConfig.password = this.login.password;
        // Closing first drops any earlier socket with this id, so the connect starts fresh.
        NetSender.close("SOCKETID_LOGIN");
        NetSender.connect("SOCKETID_LOGIN", "login.server.example", 9800);
        this.login.showProgress(this.login.getString(R.string.serverConnecting));
        // The bottom layout stays hidden while the connection is in progress.
        this.login.bottomLayout.setVisibility(View.GONE);
        if (ResourceLoader.getInstance().isLoaded()) {
        }
    }
}
