package com.evnomex.core;

/** Kinds of tasks; JT_ANY asks for all of them. */
public enum TaskType {
    JT_ANY(0), JT_MAINLINE(1), JT_DAILY(2), JT_HIDDEN(3);

    private final int number;

    TaskType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
