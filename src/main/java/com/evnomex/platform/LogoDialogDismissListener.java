/*
 * When the logo screen's dialog is dismissed, pendingFlag picks the next step: true opens the
 * download page, false runs checkAndEnter.
 */
package com.evnomex.platform;

import android.content.DialogInterface;
import android.util.Log;

public class LogoDialogDismissListener implements DialogInterface.OnDismissListener {
    final platformLogo logo;

    protected LogoDialogDismissListener(platformLogo logo) {
        this.logo = logo;
    }

    public void onDismiss(DialogInterface dialog) {
        Log.i("hanlo", "the dialog dismiss !");
        if (this.logo.pendingFlag) {
            this.logo.openDownloadPage();
        } else {
            this.logo.checkAndEnter();
        }
    }
}
