package com.evnomex.core;

import java.io.Serializable;

/** The header of a request (and of some answers): message type and sequence number. */
public class ProtoRequest implements Serializable {
    private MessageType type;
    private long seq;

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }
}
