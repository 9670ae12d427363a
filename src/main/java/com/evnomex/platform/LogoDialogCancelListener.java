/*
 * Cancels the logo screen's operation dialog and then clears the reference to it.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

class LogoDialogCancelListener implements DialogInterface.OnClickListener {
    final platformLogo logo;

    LogoDialogCancelListener(platformLogo logo) {
        this.logo = logo;
    }

    public void onClick(DialogInterface dlg, int arg) {
        this.logo.operationDialog.cancel();
        this.logo.operationDialog = null;
    }
}
