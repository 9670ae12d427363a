/*
 * When the confirm dialog closes, the registration dialog reopens only if the yes button set
 * registerFlag. The dialog reference is cleared first.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

class LoginConfirmDismissListener implements DialogInterface.OnDismissListener {
    final platformLogin login;

    LoginConfirmDismissListener(platformLogin login) {
        this.login = login;
    }

    public void onDismiss(DialogInterface dialog) {
        if (this.login.registerFlag) {
            this.login.operationDialog = null;
            this.login.showRegisterDialog();
        }
    }
}
