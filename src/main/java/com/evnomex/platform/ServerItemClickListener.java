/*
 * Connects to the game server picked from the server list. The view's tag names the server, its
 * address and id go into GameConfig, and the login socket is swapped for a game-world socket
 * before the selection dialog closes.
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

class ServerItemClickListener implements View.OnClickListener {
    final platformLogin login;

    ServerItemClickListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(View v) {
        SoundPlayer.getInstance().playClick();
        // The tag must be a String; it is also kept in the static pendingText.
        platformLogin.pendingText = (String) v.getTag();
        ServerList config = ServerManager.getInstance().getServerList();
        this.login.pendingServer = config.getServer(platformLogin.pendingText);
        // A status 3 server only shows its notice and returns, leaving the dialog open and
        // starting no connection.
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

        Log.e("hanlo", "server domian 1 -----> " + this.login.pendingServer.domain + " server port 1 -----> " + this.login.pendingServer.port);
        
        NetSender.close("SOCKETID_LOGIN");
        NetSender.connect("SOCKETID_GAMEWORLD", GameConfig.serverHost, GameConfig.serverPort);
        this.login.showProgress(this.login.getString(R.string.serverConnecting));
        // A true hasPendingServer stops ServerSelectDismissListener from showing the bottom layout
        // again when the dialog is dismissed next.
        this.login.hasPendingServer = true;
        // The server's mode is copied to MainActivity's static serverMode for the game screen.
        MainActivity.serverMode = this.login.pendingServer.mode;
        this.login.serverDialog.dismiss();
    }
}
