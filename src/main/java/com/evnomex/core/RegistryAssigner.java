package com.evnomex.core;

import com.b.a.cn;
import com.b.a.co;

/** Receives the base registry once it is built and keeps it in BaseRegistryHolder. */
final class RegistryAssigner implements co {
    public void a(cn file) {
        BaseRegistryHolder.registry = file;
    }
}
