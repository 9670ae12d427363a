package com.evnomex;

import android.content.Context;

import com.evnomex.core.MessageType;
import com.evnomex.core.Request;

/** Makes login requests and packs them for NetSender. */
public class RequestFactory {
    private static final RequestFactory instance = new RequestFactory();

    public static RequestFactory getInstance() {
        return instance;
    }

    /** A login request of this app (its package goes in extra). */
    public LoginRequest createLoginRequest(Context context) {
        LoginRequest req = new LoginRequest();
        req.extra = context.getPackageName();
        return req;
    }

    public Request build(LoginRequest req) {
        return new Request(MessageType.LOGIN.getNumber()).put("account", req.account).put("password", req.password)
                .put("email", req.email).put("phone", req.phone).put("token", req.token).put("extra", req.extra);
    }
}
