/*
 * Accepts the update: dismisses the update dialog and, when forceExit is set, deletes the gmres
 * folder under the base path if it exists.
 */
package com.evnomex.platform;

import android.content.DialogInterface;
import com.evnomex.model.PathUtil;
import com.evnomex.k.FileUtil;

import java.io.File;

class LogoDownloadYesListener implements DialogInterface.OnClickListener {
    final platformLogo logo;

    LogoDownloadYesListener(platformLogo logo) {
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
        // A true pendingFlag is what makes LogoDialogDismissListener open the download page.
        this.logo.pendingFlag = true;
    }
}
