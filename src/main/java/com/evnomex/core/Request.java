package com.evnomex.core;

import java.io.Serializable;
import java.util.HashMap;

/** A request on the wire: its message type number, sequence number and named values. */
public class Request implements Serializable {
    public int type;
    public long seq;
    public final HashMap<String, Object> values = new HashMap<String, Object>();

    public Request(int type) {
        this.type = type;
    }

    /** A request of the header's type and sequence number. */
    public Request(ProtoRequest header) {
        this(header.getType().getNumber());
        this.seq = header.getSeq();
    }

    public Request put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public Object get(String name) {
        return values.get(name);
    }
}
