package com.evnomex.core;

import java.io.Serializable;

/** One building of a role: id, building type and level. */
public class TaskData implements Serializable {
    public final int id;
    public final int type;
    public final int level;

    public TaskData(int id, int type, int level) {
        this.id = id;
        this.type = type;
        this.level = level;
    }
}
