package com.evnomex.newfunction;

/**
 * One banner notice: its text and level.
 */
public class Notice {
    public String text;
    public NoticeLevel level;
}
