package com.evnomex.core;

/** Makes builders of game data list requests. */
public final class ListRequestFactory {
    public static ListRequestBuilder newBuilder() {
        return new ListRequestBuilder();
    }
}
