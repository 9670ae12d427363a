package com.evnomex.core;

import java.io.Serializable;

/** Answer to the alliance info request (2021): the alliance checks out. */
public class CheckResponse implements Serializable {
}
