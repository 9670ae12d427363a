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

    /** Reads the table from its path; false if it cannot be read. */
    public boolean load() {
        try {
            InputStream in = filePath.startsWith("/") ? new FileInputStream(filePath)
                    : AppHolder.assetsLoader.open(filePath);
            load(in);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void load(InputStream in) throws IOException {
        clear();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            int row = -1;
            for (String text = reader.readLine(); text != null; text = reader.readLine()) {
                if (text.startsWith("\uFEFF")) {
                    text = text.substring(1);
                }
                if (text.trim().length() == 0) {
                    continue;
                }
                CsvLine line = new CsvLine(text);
                parseRow(row++, line.fields, line);
            }
        } finally {
            reader.close();
        }
    }

    protected abstract void clear();

    protected void parseRow(int rowIdx, String[] rawData) {
    }

    protected void parseRow(int rowIdx, String[] rawData, CsvLine line) {
        parseRow(rowIdx, rawData);
    }
}
