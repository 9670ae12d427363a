/*
 * Button handler for the logo screen's network dialogs that picks its action from the message type
 * it was built with.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

import com.evnomex_own.R;

class LogoNetworkDialogListener implements DialogInterface.OnClickListener {
    final platformLogo logo;
    /**
     * Expected to be one of the platformLogo message constants; any other value makes the click do
     * nothing here.
     */
    final int type;

    LogoNetworkDialogListener(platformLogo logo, int type) {
        this.logo = logo;
        this.type = type;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Not-valid and show-dialog both shut down; need-reconfigure opens network configuration
        // instead. Every path cancels the dialog and then clears its reference.
        if (this.type == platformLogo.msgNetworkNotValid) {
            // Shutdown runs before the dialog is cancelled.
            this.logo.shutdown();
            this.logo.operationDialog.cancel();
            this.logo.operationDialog = null;
        } else if (this.type == platformLogo.msgNeedReconfigNetwork) {
            // Progress is shown before configure starts, so it is visible while the network is
            // being set up.
            this.logo.showProgress(this.logo.getString(R.string.NetworkIsSetting));
            this.logo.networkChecker.configure();
            this.logo.operationDialog.cancel();
            this.logo.operationDialog = null;
        } else if (this.type == platformLogo.msgShowDialog) {
            this.logo.shutdown();
            this.logo.operationDialog.cancel();
            this.logo.operationDialog = null;
        }
    }
}
