/*
 * Maps Versioncfg.csv keys to versions; unknown keys read as 0.0.
 */
package com.evnomex.data.table;

import com.evnomex.data.model.ResourceVersion;

import java.util.HashMap;

/** Versioncfg.csv: key, major, minor. */
public class VersionTable extends CsvTableLoader {
    private final HashMap<String, ResourceVersion> versions = new HashMap<String, ResourceVersion>();

    /** The version of the key; 0.0 when the table does not hold it. */
    public ResourceVersion getVersion(String key) {
        ResourceVersion v = versions.get(key);
        return v != null ? v : new ResourceVersion(0, 0);
    }

    @Override
    protected void clear() {
        versions.clear();
    }

    @Override
    protected void parseRow(int rowIdx, String[] rawData) {
        // Skips the header (row -1) and rows under three fields; keys and numbers are trimmed, and
        // a later row with the same key replaces an earlier one, so " city, 1, 4" maps "city" to
        // major 1, minor 4.
        if (rowIdx >= 0 && rawData.length > 2) {
            versions.put(rawData[0].trim(), new ResourceVersion(Integer.parseInt(rawData[1].trim()),
                    Integer.parseInt(rawData[2].trim())));
        }
    }
}
