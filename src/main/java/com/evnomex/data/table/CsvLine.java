package com.evnomex.data.table;

/** One line of a CSV table split into its comma-separated fields. */
public class CsvLine {
    public final String[] fields;

    public CsvLine(String text) {
        this.fields = text.split(",", -1);
    }
}
