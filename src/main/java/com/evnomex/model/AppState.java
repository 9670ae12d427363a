package com.evnomex.model;

/** Process-wide state: app shown (active), in the game screen (inGame), launch done (initialized). */
public class AppState {
    public static boolean active = false;
    public static boolean inGame = false;
    public static boolean initialized = false;
}
