package com.evnomex.gameguider;

import com.evnomex.activity.BaseActivity;

/** The drama guide screen (guide event 24). */
public class GameDramaGuider extends BaseActivity {
}
