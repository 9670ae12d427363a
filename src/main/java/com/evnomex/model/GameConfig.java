/*
 * Holds the running game's settings as static fields that any code reads and writes directly, and
 * forwards statistics codes to the analytics agent.
 */
package com.evnomex.model;

import facade.AgentFacade;

/**
 * Settings of the running game: package and version, screen, account, picked server, refresh flags.
 */
public class GameConfig {
    public static String appDirName = "evnomex";
    public static String packageName = "";
    public static String versionName = "";
    public static int versionCode = 0;

    public static int screenWidth = 480;
    /**
     * The long and short screen sides start at 0, unlike screenWidth's default of 480.
     */
    public static int screenLongSide = 0;
    public static int screenShortSide = 0;

    public static String username = "";
    public static String password = "";
    public static boolean autoLogin = false;
    public static boolean reloadOnResume = false;

    public static String serverHost = "";
    public static int serverPort = 0;
    public static int serverId = 0;
    public static int worldId = 0;
    public static long serverTime = 0L;

    /**
     * All the refresh and achievement flags start false.
     */
    public static boolean hasAchievedTask = false;
    public static boolean needRefreshMain = false;
    public static boolean needRefreshFriends = false;
    public static boolean needRefreshBlacklist = false;
    public static boolean needRefreshRecords = false;

    /** Reports a statistics code to the analytics agent. */
    public static void report(int code) {
        // The code is sent as its decimal text, so 1203 is tracked as the event "1203".
        AgentFacade.trackEvent(String.valueOf(code));
    }
}
