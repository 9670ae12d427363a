package com.evnomex.model;

import java.util.ArrayList;
import java.util.List;

/** The role's tasks from the task list answer (63). */
public class TaskList {
    private List tasks = new ArrayList();

    public void setTasks(List tasks) {
        this.tasks = tasks;
    }

    public List getTasks() {
        return tasks;
    }
}
