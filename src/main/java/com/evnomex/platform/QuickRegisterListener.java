/*
 * Quick registration proceeds while the stored user info is absent or its loginCount is below 5.
 * It then sets mode 3, reopens the login socket and shows request progress. Otherwise it shows the
 * limit tip.
 */
package com.evnomex.platform;

import android.view.View;

import com.evnomex.net.NetSender;
import com.evnomex.newfunction.UserInfo;
import com.evnomex.newfunction.UserInfoStore;
import com.evnomex_own.R;

class QuickRegisterListener implements View.OnClickListener {
    final platformLogin login;

    QuickRegisterListener(platformLogin login) {
        this.login = login;
    }

    public void onClick(View v) {
        UserInfo userInfo = UserInfoStore.getInstance().loadUserInfo();
        // Example: loginCount 4 proceeds, while 5 or more shows the tip and opens no connection.
        if (userInfo == null || userInfo.loginCount < 5) {
            this.login.loginMode = 3;
            NetSender.close("SOCKETID_LOGIN");
            NetSender.connect("SOCKETID_LOGIN", "login.server.example", 9800);
            this.login.showProgress(this.login.getString(R.string.Requesting));
            return;
        }
        this.login.showTips("很抱歉，您最多只能快速注册5个帐号！");
    }
}
