/*
 * Checks the chain of registries: the base registry depends on the string table alone, and the
 * other registry depends on both.
 */
package com.evnomex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;

import org.junit.Test;

/** Each holder's registry is built from its data, with its dependencies. */
public class RegistryTest {
    @Test
    public void registriesAreBuiltWithTheirDependencies() {
        assertNotNull(StringTable.instance());
        assertEquals(Arrays.asList(StringTable.instance()), BaseRegistryHolder.getRegistry().getDependencies());
        // List equality is ordered, so the string table must come first.
        assertEquals(Arrays.asList(StringTable.instance(), BaseRegistryHolder.getRegistry()),
                RegistryHolder.getRegistry().getDependencies());
    }
}
