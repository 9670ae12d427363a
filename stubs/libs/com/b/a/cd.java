// Stand-in for com.b.a.cd of the com.b.a runtime (an outside library): a message descriptor slot.
package com.b.a;

public final class cd {
}
