package com.evnomex.e;

import com.evnomex.GmResConfig;

import engine.AppHolder;

/**
 * Loads the game's resources (version table and localized texts of the chosen resource folder)
 * into the resource cache; its task calls the callback when done.
 */
public class ResourceLoader {
    private static final ResourceLoader instance = new ResourceLoader();
    private c.a.DoneCallback callback;
    private Runnable task;
    private boolean loaded;

    public static ResourceLoader getInstance() {
        return instance;
    }

    public void setCallback(c.a.DoneCallback callback) {
        this.callback = callback;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Prepares the loading task. */
    public void start() {
        loaded = false;
        task = new Runnable() {
            public void run() {
                GmResConfig res = GmResConfig.getInstance();
                AppHolder.resourceCache.put("Versioncfg.csv", res.getVersionTable(true));
                AppHolder.resourceCache.put("Localize.txt", res.getSections().getSection(true));
                loaded = true;
                if (callback != null) {
                    callback.onDone();
                }
            }
        };
    }

    public Runnable getTask() {
        return task;
    }
}
