/*
 * Tests NoticeManager through Robolectric. The banner window shows a level 1 notice before a level
 * 2 one, draws it in the player colour, rotates and then hides; a level switched off is dropped; a
 * CSV file under the base directory loads as a table. setUp resets the manager and switches every
 * level on, so each test starts empty.
 */
package com.evnomex.newfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnomex.activity.MainActivity;
import com.evnomex.data.LocalPaths;
import com.evnomex.model.AppState;
import com.evnomex.platform.platformLogin;
import com.evnomex_own.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The notice banner while in game. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private NoticeManager manager;

    @Before
    public void setUp() throws Exception {
        platformLogin.instance = Robolectric.buildActivity(platformLogin.class).get();
        // Clears the private static singleton by reflection, so notices left by an earlier test
        // cannot leak into this one.
        Field f = NoticeManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        manager = NoticeManager.getInstance();
        NewFunctionSettings.bugletEnabled = NewFunctionSettings.systemMessageEnabled = NewFunctionSettings.howToPlayEnabled = true;
    }

    private static Notice notice(String text, NoticeLevel level) {
        Notice n = new Notice();
        n.text = text;
        n.level = level;
        return n;
    }

    /** The banner window's view, null when none is shown. */
    private static View banner() {
        // The banner is added through the WindowManager, not the activity layout, so it is found
        // among the shadow's window views.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.tv_info) != null) {
                return v;
            }
        }
        return null;
    }

    private static String bannerText() {
        View v = banner();
        return v == null ? null : ((TextView) v.findViewById(R.id.tv_info)).getText().toString();
    }

    /** Idles the main looper in steps until the banner shows the text (null: hidden). */
    private static void awaitBanner(String text) {
        // At most 600 steps of 100 ms, or 60 s of looper time; String.valueOf turns null into
        // "null", so a null text matches a hidden banner.
        for (int i = 0; i < 600 && !String.valueOf(text).equals(String.valueOf(bannerText())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(text, bannerText());
    }

    /** Idles the main looper in steps until the banner, drawn, has a pixel of the colour; false if it never does. */
    private static boolean bannerDraws(int colour) {
        // At most 50 steps of 100 ms; the colour must match a pixel exactly, alpha included.
        for (int i = 0; i < 50; i++, shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))) {
            View v = banner();
            // Needs a shown banner with a non-zero size, or creating the bitmap fails.
            Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bmp));
            for (int x = 0; x < bmp.getWidth(); x++) {
                for (int y = 0; y < bmp.getHeight(); y++) {
                    if (bmp.getPixel(x, y) == colour) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * NATIVE graphics mode makes draw produce real pixels for bannerDraws.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerShowsHighestPriorityRotatesAndHides() {
        // A resumed game screen is needed for notices to be kept; after game.pause() below,
        // addNotice drops them.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        manager.addNotice(notice("system news", NoticeLevel.P_Level_2));
        // Added second but at level 1, so it is shown first.
        manager.addNotice(notice("a player shouts", NoticeLevel.P_Level_1));
        manager.scheduleCheck();
        awaitBanner("a player shouts");
        // The buglet icon shows for level 1 notices and is GONE for level 2.
        assertEquals(View.VISIBLE, banner().findViewById(R.id.iv_buglet).getVisibility());
        // the text scrolls in, drawn in the level's colour
        assertTrue(bannerDraws(NoticeManager.PLAYER_COLOR));
        awaitBanner("system news");
        assertEquals(View.GONE, banner().findViewById(R.id.iv_buglet).getVisibility());
        // After both notices, the banner window is removed and the queue is empty.
        awaitBanner(null);
        assertFalse(manager.hasNotices());
        game.pause();
        manager.addNotice(notice("not in game", NoticeLevel.P_Level_1));
        assertFalse(manager.hasNotices());
    }

    @Test
    public void levelSwitchedOffIsDropped() {
        // Sets the flags directly instead of starting a game screen, so addNotice takes notices.
        AppState.inGame = AppState.active = true;
        NewFunctionSettings.systemMessageEnabled = false;
        manager.addNotice(notice("system news", NoticeLevel.P_Level_2));
        assertFalse(manager.hasNotices());
        manager.addNotice(notice("how to play", NoticeLevel.P_Level_3));
        assertTrue(manager.hasNotices());
        assertEquals("how to play", manager.pickNotice().text);
    }

    @Test
    public void loadNoticeCacheReadsLocalCsv() throws Exception {
        File dir = Files.createTempDirectory("gmres").toFile();
        LocalPaths.baseDir = dir.getPath();
        // A header line and two rows with non-ASCII values, written as UTF-8, check that the
        // header is skipped and the text decoded.
        Files.write(new File(dir, "Notice.csv").toPath(), "name,value\nwelcome,欢迎\nmaintain,维护\n".getBytes("UTF-8"));
        NoticeTable table = manager.loadNoticeCache(true);
        assertEquals(2, table.items.size());
        // Index 1 is the second data row.
        assertEquals("maintain", table.getItem(1).name);
        assertEquals("维护", table.getItem(1).value);
    }
}
