package com.evnomex.newfunction;

/**
 * Notice levels: 1 player bugle, 2 system message, 3 how-to-play. A lower priority number is
 * shown first.
 */
public enum NoticeLevel {
    P_Level_1(1), P_Level_2(2), P_Level_3(3);

    private int priority;

    NoticeLevel(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
