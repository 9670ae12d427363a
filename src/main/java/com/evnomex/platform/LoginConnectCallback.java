package com.evnomex.platform;

/**
 * Posts message 1 to the login screen whenever onDone() is called.
 */
class LoginConnectCallback implements c.a.DoneCallback {
    final platformLogin login;

    LoginConnectCallback(platformLogin login) {
        this.login = login;
    }

    @Override
    public void onDone() {
        this.login.postMessage(1, 0, 0, null);
    }
}
