/*
 * Drives the login screen's startup sequence from posted message codes: resource loading, battle
 * data, and the switch to the main game or role selection. Codes 1 and 2 meet: code 1 sets
 * loginStep to 11 and code 2 sets busy. Whichever arrives second starts MainActivity. Code 65545
 * starts resource loading only while loginStep is 0 and then sets it to 10, so repeats are
 * ignored.
 */
package com.evnomex.platform;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evnomex.activity.MainActivity;
import com.evnomex.activity.RolesSelectActivity;
import com.evnomex.e.ResourceLoader;
import com.evnomex.net.NetSender;
import com.evnomex.core.BattleData;

import java.io.IOException;
import java.io.InputStream;

public class PlatformLoginHandler extends Handler {
    final platformLogin login;

    public PlatformLoginHandler(platformLogin login) {
        this.login = login;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Detaches the loader callback so it posts no further completion messages.
            ResourceLoader.getInstance().setCallback(null);
            this.login.loginStep = 11;
            if (this.login.busy) {
                Intent intent = new Intent();
                intent.setClass(this.login, MainActivity.class);
                this.login.startActivity(intent);
                // Posted through the static instance rather than this.login; 65547 is handled
                // below as a doNothing call.
                platformLogin.instance.postMessage(65547, 0, 0, null);
            }
        } else if (msg.what == 2) {
            this.login.busy = true;
            if (11 == this.login.loginStep) {
                Intent intent = new Intent();
                intent.setClass(this.login, MainActivity.class);
                this.login.startActivity(intent);
                platformLogin.instance.postMessage(65547, 0, 0, null);
            }
        } else if (65537 == msg.what) {
            this.login.onGuideEvent(msg.arg1, msg.arg2, msg.obj);
        } else if (65545 == msg.what) {
            if (this.login.loginStep == 0) {
                // The callback posts code 3 when loading is done, and that code is handled below.
                ResourceLoader.getInstance().setCallback(new LoginConnectRetryCallback(this));
                ResourceLoader.getInstance().start();
                // The task's run() executes on this handler's thread before loginStep is set to
                // 10.
                ResourceLoader.getInstance().getTask().run();
                this.login.loginStep = 10;
            }
        } else if (msg.what == 3) {
            this.login.ready = true;
            // Try-with-resources closes the asset stream. On IOException, loginInfo keeps its
            // previous value, which the extras below then read.
            try (InputStream is = this.login.getAssets().open("battle.data")) {
                this.login.loginInfo = BattleData.parse(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent i = new Intent();
            i.putExtra("screenid", 102);
            // Opens screen id 102 with the battle id and target id; the result returns to the
            // login activity under request code 0.
            i.putExtra("arg1", this.login.loginInfo.getBattleId());
            i.putExtra("arg2", this.login.loginInfo.getTarget().getId());
            i.setClass(this.login, MainActivity.class);
            this.login.startActivityForResult(i, 0);
        } else if (msg.what == 65546) {
            this.login.hideProgress();
            // Unregisters the login screen from NetSender before handing off to role selection.
            NetSender.unregister(this.login);
            Intent intent = new Intent();
            intent.setClass(this.login, RolesSelectActivity.class);
            this.login.startActivity(intent);
        } else if (msg.what == 65547) {
            this.login.doNothing();
        }
    }
}
