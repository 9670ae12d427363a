/*
 * When the server selection dialog closes, shows the bottom layout again unless a server
 * connection is pending, then clears the dialog reference.
 */
package com.evnomex.platform;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

class ServerSelectDismissListener implements DialogInterface.OnDismissListener {
    final platformLogin login;

    ServerSelectDismissListener(platformLogin login) {
        this.login = login;
    }

    public void onDismiss(DialogInterface dialog) {
        Log.e("mirel", "select server dialog dismiss");
        // After a tap that started a connection, hasPendingServer is true, so the bottom layout
        // stays hidden while connecting.
        if (!this.login.hasPendingServer) {
            this.login.bottomLayout.setVisibility(View.VISIBLE);
        }
        if (this.login.serverDialog != null) {
            this.login.serverDialog = null;
        }
    }
}
