package com.evnomex.newfunction;

/**
 * One row of Notice.csv: name and value.
 */
public class NoticeRow {
    public String name;
    public String value;
}
