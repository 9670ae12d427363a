/*
 * Loads charge items from CSV rows and looks them up by id; each load clears the list before rows
 * arrive, so reloading replaces it.
 */
package com.evnomex.data.table;

import java.util.ArrayList;

/**
 * The charge table (ChargeItem.csv: id, iconId, goldCount, price).
 */
public class ChargeTable extends CsvTableLoader {
    private ArrayList items = new ArrayList();

    public ArrayList getItems() {
        return items;
    }

    /** The item with the id, null if there is none. */
    public ChargeItem getItem(int id) {
        // The first match in file order wins when ids repeat.
        for (Object o : items) {
            if (((ChargeItem) o).id == id) {
                return (ChargeItem) o;
            }
        }
        return null;
    }

    @Override
    protected void clear() {
        items.clear();
    }

    @Override
    protected void parseRow(int rowIdx, String[] rawData) {
        // Row -1 is the header.
        if (rowIdx < 0) {
            return;
        }
        ChargeItem item = new ChargeItem();
        // Data rows need four numeric fields, id, iconId, goldCount, price; a short or bad row
        // throws from load.
        item.id = Integer.parseInt(rawData[0].trim());
        item.iconId = Integer.parseInt(rawData[1].trim());
        item.goldCount = Integer.parseInt(rawData[2].trim());
        item.price = Float.parseFloat(rawData[3].trim());
        items.add(item);
    }
}
