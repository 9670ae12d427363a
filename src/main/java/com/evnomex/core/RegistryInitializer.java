package com.evnomex.core;

import com.b.a.cn;
import com.b.a.co;

/** Receives the registry once it is built and keeps it in RegistryHolder. */
final class RegistryInitializer implements co {
    public void a(cn file) {
        RegistryHolder.registry = file;
    }
}
