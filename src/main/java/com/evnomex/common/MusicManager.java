package com.evnomex.common;

import android.content.Context;

import com.evnomex.model.AppState;
import com.evnomex.platform.platformLogin;

/**
 * Background music switch. The switch is saved by MusicSwitchListener ("musicswitch") and read
 * back when the manager is first used.
 */
public class MusicManager {
    private static MusicManager instance;
    /** The game screen is paused (music held). */
    public static boolean paused = false;
    private boolean enabled = true;
    private boolean playing = false;

    public static synchronized MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
            Context context = platformLogin.instance;
            if (context != null) {
                instance.enabled = context.getSharedPreferences("musicswitch", Context.MODE_PRIVATE)
                        .getBoolean("musicswitch", true);
            }
        }
        return instance;
    }

    /** The app is shown, so sound and banners may play. */
    public static boolean isActive() {
        return AppState.active;
    }

    public boolean isMusicOn() {
        return enabled;
    }

    /** Takes effect at once: off stops the music, on lets it play. */
    public void setEnabled(boolean on) {
        enabled = on;
        playing = on && isActive();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
    }
}
