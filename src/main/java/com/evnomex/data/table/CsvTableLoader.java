package com.evnomex.data.table;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import engine.AppHolder;

/**
 * Reads a UTF-8 CSV table: the header row is handed to parseRow as row -1, data rows from 0.
 * An absolute path is a file, any other path an asset.
 */
public abstract class CsvTableLoader {
    protected String filePath;

    public void setFilePath(String path) {
        this.filePath = path;
    }

    /** Reads the table from its path; a file that cannot be read leaves the table as it was. */
    public void load() {
        try {
            load(filePath.startsWith("/") ? new FileInputStream(filePath) : AppHolder.assetsLoader.open(filePath));
        } catch (IOException e) {
            // no such table
        }
    }

    public void load(InputStream in) throws IOException {
        clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            int row = -1;
            for (String text = reader.readLine(); text != null; text = reader.readLine()) {
                CsvLine line = new CsvLine(text);
                parseRow(row++, line.fields, line);
            }
        }
    }

    protected abstract void clear();

    protected void parseRow(int rowIdx, String[] rawData) {
    }

    protected void parseRow(int rowIdx, String[] rawData, CsvLine line) {
        parseRow(rowIdx, rawData);
    }
}
