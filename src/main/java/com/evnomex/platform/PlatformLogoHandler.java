/*
 * Turns message codes posted to the logo screen into actions: version-check completion, entering
 * the game, logo image swaps, network dialogs, retry and shutdown. Two independent if-chains test
 * the code, so one message can trigger one action from each chain when a platformLogo constant
 * equals 8195, 8197, 8199 or 8200.
 */
package com.evnomex.platform;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnomex.GmResConfig;
import com.evnomex_own.R;

public class PlatformLogoHandler extends Handler {
    final platformLogo logo;

    public PlatformLogoHandler(platformLogo logo) {
        this.logo = logo;
    }

    public void handleMessage(Message msg) {
        if (8195 == msg.what) {
            // Sets the global versionChecked flag and the screen's own versionVerified together,
            // with progress hidden in between.
            GmResConfig.versionChecked = true;
            this.logo.hideProgress();
            this.logo.versionVerified = true;
        } else if (8197 == msg.what) {
            this.logo.enterGame();
        } else if (8199 == msg.what) {
            // 8199 shows the enterprise background and clears the image; 8200 restores the blue
            // background with the game logo.
            this.logo.logoLayout.setBackgroundResource(R.drawable.logo_enterprise);
            this.logo.logoImage.setImageBitmap(null);
        } else if (8200 == msg.what) {
            this.logo.logoLayout.setBackgroundColor(this.logo.getResources().getColor(R.color.LightBlue));
            this.logo.logoImage.setImageResource(R.drawable.game_logo);
        }
        if (platformLogo.msgNetworkNotValid == msg.what) {
            this.logo.showOperationDialog(this.logo.getString(R.string.NetworkNotValid), platformLogo.msgNetworkNotValid);
        } else if (platformLogo.msgNeedReconfigNetwork == msg.what) {
            this.logo.showOperationDialog(this.logo.getString(R.string.NeedReconfigNetwork), platformLogo.msgNeedReconfigNetwork);
        } else if (platformLogo.msgShowDialog == msg.what) {
            this.logo.showOperationDialog(this.logo.getString(R.string.NetworkNotMatch), platformLogo.msgNeedReconfigNetwork);
        } else if (platformLogo.msgRetry == msg.what) {
            // Progress is hidden before the game environment is set up again.
            this.logo.hideProgress();
            this.logo.initGameEnvironment();
        }else if (platformLogo.msgShutdown == msg.what) {
        	this.logo.shutdown();
        } else if (platformLogo.msgNetworkSetting == msg.what) {
            this.logo.showProgress(this.logo.getString(R.string.NetworkIsSetting));
        }else if (platformLogo.msgInit == msg.what) {
        	// For msgInit, only a toast appears, and only when the network is unavailable;
        	// otherwise nothing happens.
        	if(!this.logo.isNetworkAvailable())
        	{
                Toast.makeText(this.logo, this.logo.getString(R.string.plsCheckNetSet), Toast.LENGTH_SHORT).show();
        	}
        }
    }
}
