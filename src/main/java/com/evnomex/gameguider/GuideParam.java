package com.evnomex.gameguider;

import java.io.Serializable;

/** Settings of a guide event, handed to the guide screen. */
public class GuideParam implements Serializable {
    private static final long serialVersionUID = 1L;
}
