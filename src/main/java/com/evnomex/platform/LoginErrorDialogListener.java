/*
 * Button handler for the tips dialog that only dismisses it, with no follow-up callback.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

class LoginErrorDialogListener implements DialogInterface.OnClickListener {
    final platformLogin login;

    LoginErrorDialogListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.login.tipsDialog.dismiss();
    }
}
