package com.evnomex.core;

import java.io.Serializable;

/** Answer to a city queue list request (31): which queue it was. */
public class QueueDispatchResponse implements Serializable {
    private final QueueType queueType;

    public QueueDispatchResponse(QueueType queueType) {
        this.queueType = queueType;
    }

    public QueueType getQueueType() {
        return queueType;
    }
}
