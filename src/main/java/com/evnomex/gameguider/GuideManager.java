package com.evnomex.gameguider;

import com.evnomex.platform.platformLogin;

/** The game guide: current guide type and parameter; guide events go to the login screen (65537). */
public class GuideManager {
    private static final GuideManager instance = new GuideManager();
    private int guideType;
    private GuideParam guideParam;

    public static GuideManager getInstance() {
        return instance;
    }

    /** Hands guide event type (with lparam and its GuideParam) to the login screen; 12 (no role yet) goes on to role selection (65546). */
    public void postMessage(int type, int lparam, int reserved, Object param) {
        if (platformLogin.instance != null) {
            platformLogin.instance.postMessage(65537, type, lparam, param);
            if (type == 12) {
                platformLogin.instance.postMessage(65546, 0, 0, null);
            }
        }
    }

    public void setGuideType(int type) {
        guideType = type;
    }

    public void setGuideParam(GuideParam param) {
        guideParam = param;
    }
}
