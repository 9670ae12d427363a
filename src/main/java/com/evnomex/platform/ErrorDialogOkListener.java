/*
 * Dismisses the login screen's tipsDialog and then calls onTipsConfirmed, so the follow-up runs
 * after the dialog is closed.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    final platformLogin login;

    ErrorDialogOkListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.login.tipsDialog.dismiss();
        this.login.onTipsConfirmed();
    }
}
