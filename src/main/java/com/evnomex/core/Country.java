package com.evnomex.core;

/** The country a role belongs to. */
public enum Country {
    NONE(0), RED(1), BLUE(2), GREEN(3);

    private final int number;

    Country(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
