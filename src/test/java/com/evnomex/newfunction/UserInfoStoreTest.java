/*
 * Round-trips user info through the file on external storage: one store saves it and a new one
 * reads it.
 */
package com.evnomex.newfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The user info file round trip. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoStoreTest {
    @Test
    public void savesAndLoadsUserInfo() {
        // External storage must report mounted for the store to read or write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoStore store = new UserInfoStore();
        // No file exists yet, so loading gives null.
        assertNull(store.loadUserInfo());

        store.setCredentials("tester", "cipher-text");
        store.increaseLoginCount();
        store.saveUserInfo();
        assertTrue(store.getUserInfoPath().endsWith("/evnomex/userinfo.dat") && new File(store.getUserInfoPath()).exists());

        // A new store shows the values came from the file, not from memory; one increaseLoginCount
        // gives a count of 1.
        UserInfo info = new UserInfoStore().loadUserInfo();
        assertEquals("tester", info.account);
        assertEquals("cipher-text", info.password);
        assertEquals(1, info.loginCount);
    }
}
