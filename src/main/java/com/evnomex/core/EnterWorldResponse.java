package com.evnomex.core;

import java.io.Serializable;

/** Answer to the city info request (44): the role may enter the world. */
public class EnterWorldResponse implements Serializable {
}
