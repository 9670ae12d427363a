/*
 * Runs the same connect flow for an entry looked up with getRecentServer. It dismisses the
 * selection dialog first, so the dialog closes even when a status 3 server only shows its notice.
 */
package com.evnomex.platform;

import android.util.Log;
import android.view.View;

import com.evnomex.ServerManager;
import com.evnomex.SoundPlayer;
import com.evnomex.activity.MainActivity;
import com.evnomex.model.GameConfig;
import com.evnomex.model.ServerList;
import com.evnomex.net.NetSender;
import com.evnomex_own.R;

class ServerItemDirectClickListener implements View.OnClickListener {
    final platformLogin login;

    ServerItemDirectClickListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(View v) {
        SoundPlayer.getInstance().playClick();
        this.login.serverDialog.dismiss();
        platformLogin.pendingText = (String) v.getTag();
        ServerList config = ServerManager.getInstance().getServerList();
        this.login.pendingServer = config.getRecentServer(platformLogin.pendingText);
        // A status 3 server shows its notice and returns with no connection started.
        if (this.login.pendingServer.status == 3) {
            this.login.showServerNotice(this.login.pendingServer.notice);
            return;
        }
        // A non-empty domain is used as the host in preference to the raw ip.
        if (!this.login.pendingServer.domain.equals("")) {
            GameConfig.serverHost = this.login.pendingServer.domain;
        } else {
            GameConfig.serverHost = this.login.pendingServer.ip;
        }
        GameConfig.serverPort = this.login.pendingServer.port;
        GameConfig.serverId = this.login.pendingServer.id;
        Log.e("hanlo", "server domian 2 -----> " + this.login.pendingServer.domain + " server port 2 -----> " + this.login.pendingServer.port);

        NetSender.close("SOCKETID_LOGIN");
        // Closes the login socket and opens the game-world socket with the host and port just
        // stored.
        NetSender.connect("SOCKETID_GAMEWORLD", GameConfig.serverHost, GameConfig.serverPort);
        this.login.showProgress(this.login.getString(R.string.serverConnecting));
        // Marks a pending connection, which ServerSelectDismissListener checks before showing the
        // bottom layout again.
        this.login.hasPendingServer = true;
        MainActivity.serverMode = this.login.pendingServer.mode;
    }
}
