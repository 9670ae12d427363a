/*
 * Clears registerFlag before dismissing, so LoginConfirmDismissListener does not reopen
 * registration.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

class LoginConfirmNoListener implements DialogInterface.OnClickListener {
    final platformLogin login;

    LoginConfirmNoListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.login.registerFlag = false;
        this.login.operationDialog.dismiss();
    }
}
