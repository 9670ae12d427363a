package com.evnomex.core;

import java.io.Serializable;

/** Answer to a scene request (7, 17): the scene is ready. */
public class SceneLoadResponse implements Serializable {
}
