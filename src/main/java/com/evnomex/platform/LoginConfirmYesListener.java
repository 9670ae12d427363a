/*
 * Sets registerFlag before dismissing, so LoginConfirmDismissListener reopens the registration
 * dialog.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

class LoginConfirmYesListener implements DialogInterface.OnClickListener {
    final platformLogin login;

    LoginConfirmYesListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.login.registerFlag = true;
        this.login.operationDialog.dismiss();
    }
}
