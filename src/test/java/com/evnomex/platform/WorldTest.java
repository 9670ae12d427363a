/*
 * Checks what follows a login when the user picks a server, and how the login screen reacts to
 * posted messages. Setup, teardown and the helpers that open the screen, log in and click a view
 * by its text all come from LoginTest. loadGame is the shared path: it clears the game state, logs
 * in, clicks a server in the dialog, then polls until the screen has started an activity and
 * returns that intent. Some tests change the shared server settings or a server entry's port, and
 * set them back in finally blocks so later tests in the same JVM are not affected.
 */
package com.evnomex.platform;

import static com.evnomex.TestSupport.alertText;
import static com.evnomex.TestSupport.waitFor;
import static com.evnomex.platform.LoginTest.click;
import static com.evnomex.platform.LoginTest.logIn;
import static com.evnomex.platform.LoginTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evnomex.ServerManager;
import com.evnomex.activity.MainActivity;
import com.evnomex.activity.RolesSelectActivity;
import com.evnomex.gameguider.GameDramaGuider;
import com.evnomex.gameguider.GuideParam;
import com.evnomex.model.GameConfig;
import com.evnomex.model.GameContext;
import com.evnomex.model.PlayerInfo;
import com.evnomex.model.ServerEntry;
import com.evnomex.security.CryptoUtil;
import com.evnomex.stubs.GameServerStub;
import com.evnomex_own.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Pick a server and load the game, and the login screen's steps, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorldTest {
    @Before
    public void setUp() throws Exception {
        // Runs LoginTest's setup on a throwaway instance, so both classes share one fixture and
        // this class keeps no setup of its own.
        new LoginTest().setUp();
    }

    @After
    public void tearDown() {
        // Undoes that same fixture through LoginTest's teardown.
        new LoginTest().tearDown();
    }

    /** Logs in, clicks the server and waits for the screen it opens. */
    static Intent loadGame(String account, String server) throws Exception {
        // The test at 64 calls loadGame twice in one run, so the state left by the first account
        // must be cleared first.
        GameContext.getInstance().clear();
        // Reset so that the assertTrue at 76 proves this load set the flag again, rather than an
        // earlier one.
        GameConfig.hasAchievedTask = false;
        final platformLogin screen = logIn(account, "123456");
        click(screen.serverDialog.getWindow().getDecorView(), server);
        // A one-slot array, because the lambda can only capture an effectively final local.
        // getNextStartedActivity consumes the intent, so the lambda stores it the moment it
        // appears.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void serverClickLoadsGameWithAndWithoutAlliance() throws Exception {
        // One pass per account. "tester" must load role 1001 with alliance 0 and no move cooldown;
        // "allied" must load role 1002 with alliance 3001 and a cooldown.
        for (String account : new String[] {"tester", "allied"}) {
            Intent main = loadGame(account, "雷霆一区");
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            PlayerInfo p = GameContext.getInstance().getPlayer();
            assertEquals("tester".equals(account) ? 1001L : 1002L, p.roleId);
            assertEquals("tester".equals(account) ? 0L : 3001L, p.allianceId);
            assertEquals("allied".equals(account), p.hasMoveCooldown);
            assertEquals(3, GameContext.getInstance().getBuildingList().getItems().size());
            assertEquals(3, GameContext.getInstance().cardRecords.size());
            assertEquals(3, GameContext.getInstance().getTaskList().getTasks().size());
            assertTrue(GameConfig.hasAchievedTask);
            assertEquals(1, GameConfig.serverId);
            // The chosen server, id 1, must be first in the history list.
            assertEquals(Integer.valueOf(1), ServerManager.getInstance().getServerList().getHistoryIds().get(0));
        }
    }

    @Test
    public void accountWithoutRoleGoesToRoleSelection() throws Exception {
        // The account is added at run time in the md5 form that GameServerStub.start gives the
        // file's accounts, so the login at 85 matches it.
        GameServerStub.settings().setProperty("account.newbie", CryptoUtil.md5("123456"));
        Intent next = loadGame("newbie", "雷霆一区");
        assertEquals(RolesSelectActivity.class.getName(), next.getComponent().getClassName());
        // The server dialog must be closed once role selection opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void errorInChainShowsItsText() throws Exception {
        platformLogin screen = logIn("tester", "123456");
        // Set only after login, so the server now checks world-entry requests against 2. It then
        // gives the bad-request answer, whose text the alert must show, and no screen may start.
        GameServerStub.settings().setProperty("worldId", "2");
        try {
            click(screen.serverDialog.getWindow().getDecorView(), "雷霆一区");
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "请求无效".equals(alertText()));
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            // Put back even when an assertion fails, because the settings are shared by every test
            // in the JVM.
            GameServerStub.settings().setProperty("worldId", "1");
        }
    }

    @Test
    public void haltedServerShowsItsNotice() throws Exception {
        platformLogin screen = logIn("tester", "123456");
        click(screen.serverDialog.getWindow().getDecorView(), "维护四区");
        // The main looper is idled once rather than polled, so the notice must come from the click
        // itself, with no server round trip; no server may be left pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("四区正在维护，请选择其他服务器", alertText());
        assertFalse(screen.hasPendingServer);
    }

    @Test
    public void worldConnectFailureShowsTip() throws Exception {
        final platformLogin screen = logIn("tester", "123456");
        ServerEntry entry = ServerManager.getInstance().getServerList().getServer("烈焰二区");
        // The test expects connecting on this port to fail. The entry belongs to the list held by
        // ServerManager.getInstance(), so the finally block sets it back to 9812 for later tests.
        entry.port = 9899;
        try {
            click(screen.serverDialog.getWindow().getDecorView(), "烈焰二区");
            waitFor(() -> screen.tipsDialog != null && screen.tipsDialog.isShowing());
            assertEquals(screen.getString(R.string.GmServerConnFailTip), alertText());
            // Confirming the tip must make the bottom layout visible again.
            screen.tipsDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, screen.bottomLayout.getVisibility());
        } finally {
            entry.port = 9812;
        }
    }

    @Test
    public void loginScreenSteps() throws Exception {
        // open() shows the login screen without logging in, so the messages below drive it on
        // their own.
        platformLogin screen = open();
        // 65545: the resources load, then battle.data opens the main screen at 102
        screen.postMessage(65545, 0, 0, null);
        // Each post is followed by an idle, so the message is handled before the started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent battle = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), battle.getComponent().getClassName());
        assertEquals(102, battle.getIntExtra("screenid", 0));
        assertEquals(1001, battle.getIntExtra("arg1", 0));
        assertEquals(2001, battle.getIntExtra("arg2", 0));
        // 1 and 2 meet before the main screen opens
        screen.postMessage(1, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Message 1 alone starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.postMessage(2, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // 65537: guide event 24 opens the drama guide
        screen.postMessage(65537, 24, 0, new GuideParam());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GameDramaGuider.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // 65546: role selection
        screen.postMessage(65546, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RolesSelectActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
