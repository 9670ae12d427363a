package com.evnomex.core;

/** Kinds of queues of a city and of an alliance. */
public enum QueueType {
    Q_UPGRADE(1), Q_TRAINING(2), Q_MILITARY(3);

    private final int number;

    QueueType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
