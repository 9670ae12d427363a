package com.evnomex.core;

import java.io.Serializable;

/** Answer to an alliance query (87, 2045); the header says which one. */
public class AllianceQueryResponse implements Serializable {
    private final ProtoRequest header;

    public AllianceQueryResponse(ProtoRequest header) {
        this.header = header;
    }

    public ProtoRequest getHeader() {
        return header;
    }
}
