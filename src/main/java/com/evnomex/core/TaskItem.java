/*
 * Holds one task's id, type and state; the id is a public final field while type and state are
 * read through getters.
 */
package com.evnomex.core;

import java.io.Serializable;

/** One task of the role: id, type and state. */
public class TaskItem implements Serializable {
    public final int id;
    private final TaskType type;
    private final TaskState state;

    public TaskItem(int id, TaskType type, TaskState state) {
        this.id = id;
        this.type = type;
        this.state = state;
    }

    public TaskType getType() {
        return type;
    }

    public TaskState getState() {
        return state;
    }
}
