/*
 * Shared singleton that marks the session's events as running and notifies one listener when
 * started; the login time is only stored.
 */
package com.evnomex.event;

/** Game events of the session; its listener is called once it has started. */
public class EventManager {
    private static final EventManager instance = new EventManager();
    private c.a.DoneCallback listener;
    private boolean running;
    private long loginTime;

    public static EventManager getInstance() {
        return instance;
    }

    public void setListener(c.a.DoneCallback listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Calls the listener synchronously; a listener set after start() is not called for that start.
     */
    public void start() {
        running = true;
        if (listener != null) {
            listener.onDone();
        }
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
