package com.evnomex.core;

/** States of a task; an achieved task waits for its reward. */
public enum TaskState {
    JS_ACCEPTED(1), JS_ACHIEVED(2);

    private final int number;

    TaskState(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
