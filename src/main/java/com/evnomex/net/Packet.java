package com.evnomex.net;

import java.io.Serializable;

/** What a server sends: the message type number, the result code and the answer (type 0: greeting or text). */
public class Packet implements Serializable {
    public final int type;
    public final int code;
    public final Object body;

    public Packet(int type, int code, Object body) {
        this.type = type;
        this.code = code;
        this.body = body;
    }
}
