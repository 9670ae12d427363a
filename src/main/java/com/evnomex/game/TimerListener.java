package com.evnomex.game;

/** Receives the ticks of a CommonTimerTask. */
public interface TimerListener {
    void onTimerTick();
}
