/*
 * Hands out fresh ProtoRequest headers, with no type and sequence zero.
 */
package com.evnomex.core;

/** Makes request headers. */
public final class MessageFactory {
    public static ProtoRequest newBuilder() {
        return new ProtoRequest();
    }
}
