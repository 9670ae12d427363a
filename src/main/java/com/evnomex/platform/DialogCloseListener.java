/*
 * Dismisses the dialog it was built with when its view is clicked; the stored login reference is
 * not used here.
 */
package com.evnomex.platform;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final platformLogin login;

    DialogCloseListener(platformLogin login, Dialog dialog) {
        this.login = login;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
