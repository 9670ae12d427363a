package com.evnomex.model;

import com.evnomex.core.TaskData;

/** One building of the role: id, building type and level, as the role data answer gives it. */
public class BuildingItem {
    public int id;
    public int type;
    public int level;

    public void load(TaskData data) {
        id = data.id;
        type = data.type;
        level = data.level;
    }
}
