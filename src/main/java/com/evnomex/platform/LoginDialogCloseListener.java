/*
 * Dismisses the registration dialog held by the login screen when its close view is clicked.
 */
package com.evnomex.platform;

import android.view.View;

class LoginDialogCloseListener implements View.OnClickListener {
    final platformLogin login;

    LoginDialogCloseListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(View view) {
        this.login.registerDialog.dismiss();
    }
}
