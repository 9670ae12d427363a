package com.evnomex.model;

/** Holds the save state of the session; released when the login screen goes. */
public class SaveManager {
    private static SaveManager instance;

    public static synchronized SaveManager getInstance() {
        if (instance == null) {
            instance = new SaveManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }
}
