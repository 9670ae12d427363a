package com.talmetec.internal;

/** What happened in the agent; the dispatcher decides from it what to store and when to report. */
public enum EventType {
    Login, Logout, Relogin, Account, Event, Monitor, VirtualCurrency, Resume, Pause, TimeTrick
}
