package com.evnomex.core;

/** Makes builders of password change requests. */
public final class RequestManager {
    public static RequestBuilder newBuilder() {
        return new RequestBuilder();
    }
}
