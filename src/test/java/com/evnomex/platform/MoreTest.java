/*
 * Tests MoreActivity, opened through MainActivity's more button, sharing LoginTest's setup, screen
 * list and click helper. enterGame logs in as tester, picks a server and builds the MainActivity
 * from the intent the login screen started, so the password change and log out run over a live
 * game-world connection. The other tests use a bare MainActivity. tearDown restores the tester
 * password on the stub, the notice and music switches and reloadOnResume, then unregisters every
 * screen. The more field holds the last opened screen, and started and changePassword both read
 * it.
 */
package com.evnomex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evnomex.TestSupport;
import com.evnomex.activity.BlacklistManageActivity;
import com.evnomex.activity.FriendsActivity;
import com.evnomex.activity.HelpDocumentActivity;
import com.evnomex.activity.MailActivity;
import com.evnomex.activity.MailreplyActivity;
import com.evnomex.activity.MainActivity;
import com.evnomex.common.MusicManager;
import com.evnomex.core.MessageType;
import com.evnomex.core.Request;
import com.evnomex.model.AppState;
import com.evnomex.model.GameConfig;
import com.evnomex.model.GameContext;
import com.evnomex.model.PathUtil;
import com.evnomex.net.MessageCallback;
import com.evnomex.net.NetSender;
import com.evnomex.newfunction.NewFunctionSettings;
import com.evnomex.security.CryptoUtil;
import com.evnomex.stubs.GameServerStub;
import com.evnomex_own.R;

import engine.AppHolder;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** More screen, change password and log out: MoreActivity after launch and login, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * The more screen opened last; started() and changePassword read it.
     */
    private MoreActivity more;
    /**
     * Kept so logOut can bring the login screen back with restart and resume.
     */
    private ActivityController<platformLogin> login;

    @Before
    public void setUp() throws Exception {
        // Starts the game-server stub and sets the same flags the login tests use.
        new LoginTest().setUp();
    }

    @After
    public void tearDown() {
        // changePasswordOnGameWorld changes tester's password on the stub, so the MD5 of 123456 is
        // written back for later logins.
        GameServerStub.settings().setProperty("account.tester", CryptoUtil.md5("123456"));
        // switchesTakeEffectAndAreShownAsSaved turns these off.
        NewFunctionSettings.howToPlayEnabled = NewFunctionSettings.systemMessageEnabled = NewFunctionSettings.bugletEnabled = true;
        MusicManager.getInstance().setEnabled(true);
        GameConfig.reloadOnResume = false;
        if (more != null) {
            NetSender.unregister(more);
        }
        // Both enterGame and LoginTest.open add screens to this shared list.
        LoginTest.screens.forEach(NetSender::unregister);
        LoginTest.screens.clear();
        NetSender.reset();
    }

    /** Clicks 更多 on the game screen (a new one, or the one the loading chain opened). */
    private MoreActivity openMore(MainActivity main) throws Exception {
        // openFrom clicks the button and returns the MoreActivity it started.
        more = TestSupport.openFrom(main, R.id.btn_more);
        return more;
    }

    private MoreActivity openMore() throws Exception {
        return openMore(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Logs in as tester, picks server 1 and waits for the game screen; the login screen goes to the back. */
    private MainActivity enterGame() throws Exception {
        login = Robolectric.buildActivity(platformLogin.class).setup();
        final platformLogin screen = login.get();
        LoginTest.screens.add(screen);
        screen.usernameEdit.setText("tester");
        screen.passwordEdit.setText("123456");
        screen.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> screen.serverDialog != null && screen.serverDialog.isShowing());
        // Picks the server by the text on its button inside the dialog.
        LoginTest.click(screen.serverDialog.getWindow().getDecorView(), "雷霆一区");
        final Intent[] main = new Intent[1];
        TestSupport.waitFor(() -> {
            // Takes every started intent in turn and keeps the MainActivity one; any others
            // started along the way are skipped.
            for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                    main[0] = i;
                }
            }
            return main[0] != null;
        });
        // Sends the login screen to the background, where it stays for logOut to restart.
        login.pause().stop();
        // Built from the started intent so the game screen receives the same extras.
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
    }

    private String started() {
        // Removes the intent it reads, so each call sees the next start.
        return shadowOf(more).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void screensOpenAndClose() throws Exception {
        openMore().findViewById(R.id.btn_help).performClick();
        assertEquals(HelpDocumentActivity.class.getName(), started());
        more.findViewById(R.id.rl_myfriend).performClick();
        assertEquals(FriendsActivity.class.getName(), started());
        more.findViewById(R.id.btn_feedback).performClick();
        Intent feedback = shadowOf(more).getNextStartedActivity();
        assertEquals(MailreplyActivity.class.getName(), feedback.getComponent().getClassName());
        // Feedback opens the reply screen with a mailtype extra of 13.
        assertEquals(13, feedback.getIntExtra("mailtype", 0));
        more.findViewById(R.id.btn_blacklistManage).performClick();
        assertEquals(BlacklistManageActivity.class.getName(), started());
        more.findViewById(R.id.btn_close).performClick();
        assertTrue(more.isFinishing());
        // The back key finishes the screen just as the close button does.
        openMore().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(more.isFinishing());
        // When the launch is not treated as done, the more screen finishes as soon as it opens.
        AppState.initialized = false;
        assertTrue(openMore().isFinishing());
    }

    @Test
    public void switchesTakeEffectAndAreShownAsSaved() throws Exception {
        // The four switches start checked; clicking each one turns it off.
        int[] ids = {R.id.cb_soundisopen, R.id.cb_howToPlay, R.id.cb_systemMessage, R.id.cb_buglet};
        openMore();
        for (int id : ids) {
            assertTrue(((CheckBox) more.findViewById(id)).isChecked());
            more.findViewById(id).performClick();
        }
        assertFalse(MusicManager.getInstance().isMusicOn());
        assertFalse(NewFunctionSettings.howToPlayEnabled || NewFunctionSettings.systemMessageEnabled || NewFunctionSettings.bugletEnabled);
        // The system message switch is also saved in its own preferences.
        assertFalse(more.getSharedPreferences("systemmessageswitch", Context.MODE_PRIVATE).getBoolean("systemmessageswitch", true));
        // a new start: the notice switches are back at their defaults until the login screen reads what was saved
        NewFunctionSettings.howToPlayEnabled = NewFunctionSettings.systemMessageEnabled = NewFunctionSettings.bugletEnabled = true;
        // Opening a login screen reads the saved switches back into the static flags.
        LoginTest.open();
        openMore();
        for (int id : ids) {
            assertFalse(((CheckBox) more.findViewById(id)).isChecked());
        }
        assertFalse(NewFunctionSettings.howToPlayEnabled || NewFunctionSettings.systemMessageEnabled || NewFunctionSettings.bugletEnabled);
        ((CheckBox) more.findViewById(R.id.cb_buglet)).setChecked(true);
        assertTrue(NewFunctionSettings.bugletEnabled);
    }

    private void changePassword(String old, String fresh, String again) {
        ((EditText) more.dialog.findViewById(R.id.et_oldPassword)).setText(old);
        ((EditText) more.dialog.findViewById(R.id.et_newPassword)).setText(fresh);
        ((EditText) more.dialog.findViewById(R.id.et_againNewPassword)).setText(again);
        // Each call overwrites all three fields of the open dialog and then submits.
        more.dialog.findViewById(R.id.btn_ensure).performClick();
    }

    @Test
    public void changePasswordValidation() throws Exception {
        openMore().findViewById(R.id.btn_accountManage).performClick();
        // The checks run in order: empty old, short old ("12345" has five characters), empty new,
        // short new, empty repeat, mismatch, and new equal to old.
        Object[][] cases = {{"", "", "", R.string.account_toast_input_oldpassword}, {"12345", "", "", R.string.account_toast_length},
                {"123456", "", "", R.string.account_toast_input_newpassword}, {"123456", "abc", "", R.string.account_toast_length},
                {"123456", "abcdef", "", R.string.account_toast_input_againnewpassword},
                {"123456", "abcdef", "abcdeg", R.string.account_toast_not_equal}, {"123456", "123456", "123456", R.string.account_toast_equal}};
        for (Object[] c : cases) {
            changePassword((String) c[0], (String) c[1], (String) c[2]);
            assertEquals(more.getString((Integer) c[3]), ShadowToast.getTextOfLatestToast());
        }
        more.dialog.findViewById(R.id.btn_closeDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the dialog sets the screen's field to null.
        assertNull(more.dialog);
    }

    @Test
    public void changePasswordOnGameWorld() throws Exception {
        MainActivity main = enterGame();
        Robolectric.buildActivity(MoreActivity.class).setup().destroy(); // a more screen that is gone hears no answer
        openMore(main).findViewById(R.id.rl_accountManage).performClick();
        changePassword("000000", "654321", "654321");
        // A wrong old password gets the server's answer in an alert, while the password dialog
        // stays open.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing() && "密码错误".equals(TestSupport.alertText()));
        assertTrue(more.dialog.isShowing());
        changePassword("123456", "654321", "654321");
        // Counted beforehand so the test can prove exactly one toast follows success.
        int toasts = ShadowToast.shownToastCount();
        TestSupport.waitFor(() -> more.dialog == null);
        assertEquals(more.getString(R.string.account_toast_modify_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The stub now stores the MD5 of the new password.
        assertEquals(CryptoUtil.md5("654321"), GameServerStub.settings().getProperty("account.tester"));
    }

    @Test
    public void logOut() throws Exception {
        MainActivity main = enterGame();
        long roleId = GameContext.getInstance().getPlayer().roleId;
        // Kept to show that logging out replaces the resource cache.
        Object resources = AppHolder.resourceCache;
        GameConfig.needRefreshMain = MailActivity.needRefreshMail = true;
        openMore(main).findViewById(R.id.btn_quitsys).performClick();
        // Music is switched back on after the confirm dialog opens, so the later playing check
        // shows that logging out stopped it.
        MusicManager.getInstance().setEnabled(true);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(more.getString(R.string.logoutAccTips), TestSupport.alertText());
        // The neutral button leaves the more screen open.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertFalse(more.isFinishing());
        more.findViewById(R.id.rl_quitsys).performClick();
        // The second quit entry opens the same confirm dialog; the positive button logs out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A file at the role's path of kind 3 exists after logout.
        assertTrue(new File(PathUtil.getPath(roleId, 3)).exists());
        assertEquals(0, GameContext.getInstance().getPlayer().roleId);
        assertTrue(main.isFinishing() && more.isFinishing());
        // Logging out switches auto-login off, both in GameConfig and in the saved preference.
        assertFalse(GameConfig.autoLogin || main.getSharedPreferences("autologin", Context.MODE_PRIVATE).getBoolean("userAutologin", true));
        assertNotSame(resources, AppHolder.resourceCache);
        // the game world connection is closed: a request now fails to send (61441)
        final int[] failed = {0};
        // The probe counts each 61441 message it hears.
        MessageCallback probe = m -> m.what == 61441 && ++failed[0] > 0;
        NetSender.register(probe);
        NetSender.send(new Request(MessageType.CHECK.getNumber()));
        TestSupport.waitFor(() -> failed[0] == 1);
        NetSender.unregister(probe);
        assertFalse(MusicManager.getInstance().isPlaying() || GameConfig.needRefreshMain || MailActivity.needRefreshMail);
        // back on the login screen the form is shown again, filled in, and logs in
        final platformLogin screen = login.restart().resume().get();
        assertEquals(View.VISIBLE, screen.bottomLayout.getVisibility());
        assertEquals("tester", screen.usernameEdit.getText().toString());
        screen.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> screen.serverDialog != null && screen.serverDialog.isShowing());
    }
}
