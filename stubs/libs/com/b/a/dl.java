// Stand-in for com.b.a.dl of the com.b.a runtime (an outside library): a field accessor table slot.
package com.b.a;

public final class dl {
}
