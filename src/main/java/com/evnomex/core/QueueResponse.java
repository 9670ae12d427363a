package com.evnomex.core;

import java.io.Serializable;

/** Answer to an alliance queue request (2042): which queue it was. */
public class QueueResponse implements Serializable {
    private final QueueType queueType;

    public QueueResponse(QueueType queueType) {
        this.queueType = queueType;
    }

    public QueueType getQueueType() {
        return queueType;
    }
}
