package com.evnomex.model;

/** A countdown on GameContext's timer queue: started at startTime (s), lasts duration (s). */
public class CountdownTask {
    public long ownerId;
    public long startTime;
    public long duration;
    public int type;
}
