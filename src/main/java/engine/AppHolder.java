package engine;

import android.app.Activity;

import resource.AssetsLoader;
import resource.ResourceCache;

/** Shared references of the running app: game screen, host callback, assets and resource cache. */
public class AppHolder {
    public static Activity activity;
    public static AppCallback callback;
    public static AssetsLoader assetsLoader;
    public static ResourceCache resourceCache;
}
