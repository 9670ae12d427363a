package com.evnomex.platform;

/**
 * Posts message 3 to the login screen whenever onDone() is called.
 */
class LoginConnectRetryCallback implements c.a.DoneCallback {
    final PlatformLoginHandler handler;

    LoginConnectRetryCallback(PlatformLoginHandler h) {
        this.handler = h;
    }

    @Override
    public void onDone() {
        this.handler.login.postMessage(3, 0, 0, null);
    }
}
