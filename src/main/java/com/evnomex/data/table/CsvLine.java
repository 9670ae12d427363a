package com.evnomex.data.table;

/** One line of a CSV table and its comma-separated fields. */
public class CsvLine {
    public final String text;
    public final String[] fields;

    public CsvLine(String text) {
        this.text = text;
        this.fields = text.split(",", -1);
    }
}
