/*
 * Once the registration dialog closes, clears it and its five input field references on the login
 * screen.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
    final platformLogin login;

    LoginDialogDismissListener(platformLogin login) {
        this.login = login;
    }

    public void onDismiss(DialogInterface dialog) {
        // The null check turns a second dismiss callback into a no-op.
        if (this.login.registerDialog != null) {
            this.login.registerDialog = null;
            this.login.registerUsernameEdit = null;
            this.login.registerPasswordEdit = null;
            this.login.registerPasswordAgainEdit = null;
            this.login.registerEmailEdit = null;
            this.login.registerPhoneEdit = null;
        }
    }
}
