package com.evnomex.model;

import android.os.Environment;

/** Local folders of the app: the base folder on storage and the player's profile files. */
public class PathUtil {
    /** The app's folder on external storage (internal data folder when none is mounted), ends with '/'. */
    public static String getBasePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath() + "/" + GameConfig.appDirName + "/";
        }
        return Environment.getDataDirectory().getPath() + "/data/" + GameConfig.appDirName + "/";
    }

    /** File n (0..3) of the role's profile data. */
    public static String getPath(long roleId, int n) {
        return getBasePath() + "profile/" + roleId + "/" + n + ".dat";
    }
}
