/*
 * Declines the update: dismisses the update dialog and, when forceExit is set, deletes the gmres
 * folder under the base path if it exists.
 */
package com.evnomex.platform;

import android.content.DialogInterface;
import com.evnomex.model.PathUtil;
import com.evnomex.k.FileUtil;

import java.io.File;

class LogoDownloadNoListener implements DialogInterface.OnClickListener {
    final platformLogo logo;

    LogoDownloadNoListener(platformLogo logo) {
        this.logo = logo;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.logo.updateDialog.dismiss();
        if (this.logo.forceExit) {
            String packagePath = PathUtil.getBasePath() + "gmres";
            if (new File(packagePath).exists()) {
                FileUtil.delete(packagePath);
            }
        }
        // A false pendingFlag is what makes LogoDialogDismissListener choose checkAndEnter instead
        // of the download page.
        this.logo.pendingFlag = false;
    }
}
