package com.evnomex.platform;

/**
 * Posts message 1 to the login screen whenever a() is called.
 */
class LoginConnectCallback implements c.a.g {
    final platformLogin login;

    LoginConnectCallback(platformLogin login) {
        this.login = login;
    }

    @Override
    public void a() {
        this.login.postMessage(1, 0, 0, null);
    }
}
