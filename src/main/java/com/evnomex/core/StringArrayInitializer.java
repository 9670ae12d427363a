package com.evnomex.core;

import com.b.a.cn;
import com.b.a.co;

/** Receives the string table's registry once it is built and keeps it in StringTable. */
final class StringArrayInitializer implements co {
    public void a(cn file) {
        StringTable.registry = file;
    }
}
