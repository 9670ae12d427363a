/*
 * Collects a header and alliance id, then builds a Request typed and numbered from the header.
 */
package com.evnomex.core;

/** Builds an alliance request: header and alliance id. */
public class PacketBuilder {
    private ProtoRequest header;
    private long allianceId;

    public void setRequest(ProtoRequest header) {
        this.header = header;
    }

    public void setAllianceId(long allianceId) {
        this.allianceId = allianceId;
    }

    /**
     * A header with a type must be set first, or building throws.
     */
    public Request build() {
        return new Request(header).put("allianceId", allianceId);
    }
}
