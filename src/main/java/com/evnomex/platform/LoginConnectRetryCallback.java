package com.evnomex.platform;

/**
 * Posts message 3 to the login screen whenever a() is called.
 */
class LoginConnectRetryCallback implements c.a.g {
    final PlatformLoginHandler handler;

    LoginConnectRetryCallback(PlatformLoginHandler h) {
        this.handler = h;
    }

    @Override
    public void a() {
        this.handler.login.postMessage(3, 0, 0, null);
    }
}
