/*
 * Holds a card table's version and item list for GameInitResponse; the list passed in is stored
 * and returned without copying.
 */
package com.evnomex.core;

import java.io.Serializable;
import java.util.List;

/** A card table: its version and its items. */
public class CardTable implements Serializable {
    private final int version;
    private final List<String> items;

    public CardTable(int version, List<String> items) {
        this.version = version;
        this.items = items;
    }

    public int getVersion() {
        return version;
    }

    public List<String> getItems() {
        return items;
    }
}
