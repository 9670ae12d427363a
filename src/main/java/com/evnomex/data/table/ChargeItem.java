package com.evnomex.data.table;

/**
 * One charge item: its id, icon, the gold it buys and its price.
 */
public class ChargeItem {
    public int id;
    public int iconId;
    public int goldCount;
    public float price;
}
