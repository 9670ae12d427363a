/*
 * Switches the login screen to mode 2 and shows the registration dialog.
 */
package com.evnomex.platform;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {
    final platformLogin login;

    LoginCancelListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(View view) {
        this.login.loginMode = 2;
        this.login.showRegisterDialog();
    }
}
