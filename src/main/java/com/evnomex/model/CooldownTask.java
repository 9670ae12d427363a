package com.evnomex.model;

/** A cooldown on GameContext's timer queue: started at startTime (s), lasts duration (s). */
public class CooldownTask {
    public long ownerId;
    public long startTime;
    public long duration;
    public int type;
}
