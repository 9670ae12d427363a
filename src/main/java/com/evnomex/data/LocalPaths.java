package com.evnomex.data;

import com.evnomex.model.PathUtil;

/** Local data files: baseDir is the downloaded resource folder (gmres under the base path). */
public class LocalPaths {
    public static String baseDir = PathUtil.getBasePath() + "gmres";
    private static final LocalPaths instance = new LocalPaths();

    public static LocalPaths getInstance() {
        return instance;
    }

    private com.evnomex.data.table.ChargeTable itemTable;

    /** The charge table (asset ChargeItem.csv), read once. */
    public com.evnomex.data.table.ChargeTable loadItemTable(boolean reload) {
        if (itemTable == null) {
            itemTable = new com.evnomex.data.table.ChargeTable();
            itemTable.setFilePath("ChargeItem.csv");
            itemTable.load();
        }
        return itemTable;
    }
}
