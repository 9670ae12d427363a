/*
 * Starts network configuration from a dialog button: shows setting progress, asks networkChecker
 * to configure, then cancels and clears the operation dialog.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

import com.evnomex_own.R;

class LogoNetworkSettingListener implements DialogInterface.OnClickListener {
    final platformLogo logo;

    LogoNetworkSettingListener(platformLogo logo) {
        this.logo = logo;
    }

    public void onClick(DialogInterface dlg, int arg) {
        this.logo.showProgress(this.logo.getString(R.string.NetworkIsSetting));
        this.logo.networkChecker.configure();
        this.logo.operationDialog.cancel();
        this.logo.operationDialog = null;
    }
}
