package com.evnomex.timer;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/** Named repeating tasks on one timer thread. */
public class TimerManager {
    private Timer timer;
    private final HashMap<String, TimerTask> tasks = new HashMap<String, TimerTask>();

    public synchronized void start() {
        if (timer == null) {
            timer = new Timer("TimerManager", true);
        }
    }

    /** Runs task after delay ms, then every period ms (after start()); a task of the same name is replaced. */
    public synchronized void schedule(String name, TimerTask task, long delay, long period) {
        cancel(name);
        tasks.put(name, task);
        timer.schedule(task, delay, period);
    }

    public synchronized void cancel(String name) {
        TimerTask task = tasks.remove(name);
        if (task != null) {
            task.cancel();
        }
    }

    /** Cancels every task and stops the timer thread. */
    public synchronized void reset() {
        tasks.clear();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
