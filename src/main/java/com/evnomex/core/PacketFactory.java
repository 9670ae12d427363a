package com.evnomex.core;

/** Makes builders of alliance requests. */
public final class PacketFactory {
    public static PacketBuilder newBuilder() {
        return new PacketBuilder();
    }
}
