package com.evnomex.platform;

import android.view.View;

class LoginEnterListener implements View.OnClickListener {
    final platformLogin login;

    LoginEnterListener(platformLogin login) {
        this.login = login;
    }

    /**
     * Delegates entirely to the login screen's about dialog.
     */
    public void onClick(View v) {
        this.login.showAboutDialog();
    }
}
