package com.evnomex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests share: waiting on the main looper, the text of the alert dialog shown last, opening a screen by a click. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Idles the main looper, in short sleeps, until the condition holds; fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** The message of the alert dialog shown last; "" when there is none or it is no longer showing. */
    public static String alertText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    /** Clicks the button on the screen and builds the screen that the click starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openFrom(Activity screen, int buttonId) throws Exception {
        screen.findViewById(buttonId).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }
}
