package com.evnomex.data;

import engine.AppHolder;

import resource.ResourceCache;

/** The session's caches: at logout the loaded resources are dropped (the next login loads them again). */
public class CacheManager {
	private static final CacheManager instance = new CacheManager();

	public static CacheManager getInstance() {
		return instance;
	}

	public void clear() {
		AppHolder.resourceCache = new ResourceCache();
	}
}
