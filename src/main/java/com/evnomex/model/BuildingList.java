/*
 * Holds the role's buildings in one list: add appends, clear empties it, and getItems hands out
 * that same live list.
 */
package com.evnomex.model;

import java.util.ArrayList;

/** The role's buildings. */
public class BuildingList {
    private final ArrayList<BuildingItem> items = new ArrayList<BuildingItem>();

    public void add(BuildingItem item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public ArrayList<BuildingItem> getItems() {
        return items;
    }
}
