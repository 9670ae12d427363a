// Stand-in for com.b.a.co of the com.b.a runtime (an outside library): receives a built registry file.
package com.b.a;

public interface co {
    void a(cn file);
}
