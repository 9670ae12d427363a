package com.talmetec.internal;

/** Labels of the events the agent records by itself. */
public class Labels {
    public static final String SLOT_PREFIX = "_DESelf_Slot";
}
