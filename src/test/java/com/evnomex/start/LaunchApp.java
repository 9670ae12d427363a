/*
 * Drives the app from its launcher activity through every screen it starts, saving a picture and
 * the visible texts of each. launch starts the local game, web and collector servers and grants
 * the network and phone permissions. It then builds the launcher activity and loops: it idles the
 * main looper until the current screen starts another activity or 15 seconds pass, records the
 * screen with show, and builds the next activity from that intent. The loop ends at the first
 * screen that starts nothing within the wait. show draws the view tree into a PNG, and collect
 * walks it for texts.
 */
package com.evnomex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evnomex.platform.platformLogo;
import com.evnomex.stubs.CollectorStub;
import com.evnomex.stubs.GameServerStub;
import com.evnomex.stubs.WebStub;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the stand-ins, then the launcher as a user does, and follows the screens it opens. Run only through StartApp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Makes storage checks in the app see external storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GameServerStub.start();
        WebStub.start();
        CollectorStub.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.READ_PHONE_STATE");
        Activity screen = Robolectric.buildActivity(platformLogo.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int n = 1; screen != null; n++) {
            Intent next = null;
            // Sleeping 50 ms between idles gives replies on other threads time to post work to the
            // main looper before the next check.
            for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                // Peeking leaves the intent queued; it is consumed at 209, only after the screen
                // has been saved.
                next = shadowOf(screen).peekNextStartedActivity();
                if (next == null) Thread.sleep(50);
            }
            // Runs before the break, so the final screen, the one that started nothing, is saved
            // too.
            show(screen, n);
            if (next == null) break;
            shadowOf(screen).getNextStartedActivity();
            // The next class is loaded by name from the intent's component, which needs the
            // unchecked cast.
            screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
        }
    }

    private static void show(Activity a, int n) throws Exception {
        View root = a.getWindow().getDecorView().getRootView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // createBitmap throws on a zero width or height, which a screen that has not been laid out
        // would give, hence the minimum of 1.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // Files are numbered in visiting order, for example "1-platformLogo.png" for the first
        // screen.
        File out = new File("target/screens/" + n + "-" + a.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screen " + n + ": " + a.getClass().getName() + " shows [" + texts + "]; saved " + out);
    }

    private static void collect(View v, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Non-empty texts are joined with " | " in depth-first order.
            texts.append(texts.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
