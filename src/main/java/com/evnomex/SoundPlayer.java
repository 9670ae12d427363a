/*
 * Plays the system key-click sound, but only while the music switch is on.
 */
package com.evnomex;

import android.content.Context;
import android.media.AudioManager;

import com.evnomex.common.MusicManager;
import com.evnomex.platform.platformLogin;

/** Short interface sounds. */
public class SoundPlayer {
    private static final SoundPlayer instance = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return instance;
    }

    /** The key click sound, when sound is on. */
    public void playClick() {
        // The music switch also decides whether clicks sound. The audio service is taken from
        // platformLogin.instance, so that instance must already be set.
        if (MusicManager.getInstance().isMusicOn()) {
            AudioManager am = (AudioManager) platformLogin.instance.getSystemService(Context.AUDIO_SERVICE);
            am.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
