package com.evnomex.game;

import java.util.TimerTask;

/** A timer task that hands each run to its listener. */
public class CommonTimerTask extends TimerTask {
    private final TimerListener listener;

    public CommonTimerTask(TimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onTimerTick();
    }
}
