package com.evnomex.model;

/** A game server of the server table. status: 0 well, 1 full, 2 busy, 3 halted (shows notice). */
public class ServerEntry {
    public int id;
    public String name = "";
    public String domain = "";
    public String ip = "";
    public int port;
    public int status;
    public boolean isNew;
    public int mode;
    public String notice = "";
}
