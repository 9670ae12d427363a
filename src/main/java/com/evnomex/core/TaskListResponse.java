/*
 * Carries the task list answer, storing the given list and returning that same list from getTasks.
 */
package com.evnomex.core;

import java.io.Serializable;
import java.util.List;

/** Answer to the task list request (63). */
public class TaskListResponse implements Serializable {
    private final List<TaskItem> tasks;

    public TaskListResponse(List<TaskItem> tasks) {
        this.tasks = tasks;
    }

    public List<TaskItem> getTasks() {
        return tasks;
    }
}
