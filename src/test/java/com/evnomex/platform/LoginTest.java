/*
 * Drives platformLogin against GameServerStub. open() builds a login screen and records it in the
 * static screens list so tearDown can unregister each one from NetSender before resetting it.
 * MoreTest reuses the list along with click, open and setQuickCount. Tests fill the screen's edit
 * fields and click, then wait for the server dialog, an alert or a toast. A successful login saves
 * the account in the gmuserinfo preferences with the password encrypted by PasswordCipher, saves
 * it in UserInfoStore and sets the autologin flag, which the next screen uses to log in by itself.
 * The quick-register count lives in UserInfoStore and is set before each quick-register test.
 */
package com.evnomex.platform;

import static com.evnomex.TestSupport.alertText;
import static com.evnomex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evnomex.core.LoginResponse;
import com.evnomex.model.AppState;
import com.evnomex.net.NetSender;
import com.evnomex.newfunction.UserInfo;
import com.evnomex.newfunction.UserInfoStore;
import com.evnomex.security.PasswordCipher;
import com.evnomex.stubs.GameServerStub;
import com.evnomex_own.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, quick register, auto-login and the about dialog, from the login screen against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Static so that MoreTest can add its own screens and clear the list in its teardown.
     */
    static final List<platformLogin> screens = new ArrayList<platformLogin>();

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GameServerStub.start();
        // The launch is treated as done, so the login screen opens straight away.
        AppState.initialized = true;
    }

    @After
    public void tearDown() {
        for (platformLogin s : screens) {
            NetSender.unregister(s);
        }
        screens.clear();
        // Called after every screen is unregistered, so no screen is left holding the sender.
        NetSender.reset();
    }

    static platformLogin open() {
        platformLogin screen = Robolectric.buildActivity(platformLogin.class).setup().get();
        // Recorded so the screen is unregistered after the test.
        screens.add(screen);
        return screen;
    }

    /** Clicks the first button showing the text; false if there is none. */
    static boolean click(View root, String text) {
        // A depth-first search. performClick returns false when the button has no click listener,
        // and then the search goes on past it.
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return root.performClick();
        }
        // The type test is part of the loop condition, so a view that is not a group ends the loop
        // at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Types the account and password and clicks login; waits for the server dialog. */
    static platformLogin logIn(String account, String password) throws Exception {
        final platformLogin screen = open();
        screen.usernameEdit.setText(account);
        screen.passwordEdit.setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        // The server dialog is the sign that the server accepted the login.
        waitFor(() -> screen.serverDialog != null && screen.serverDialog.isShowing());
        return screen;
    }

    @Test
    public void logInSavesCredentialsAndShowsServers() throws Exception {
        platformLogin screen = logIn("tester", "123456");
        SharedPreferences prefs = screen.getSharedPreferences("gmuserinfo", Context.MODE_PRIVATE);
        assertEquals("tester", prefs.getString("gmusername", ""));
        // The preference holds only the encrypted form; decrypting it gives the typed password
        // back.
        assertEquals("123456", new PasswordCipher().decrypt(prefs.getString("gmuserpsw", "")));
        assertEquals("tester", UserInfoStore.getInstance().loadUserInfo().account);
        // the password's key is kept in the app's private files, not beside the user info file
        assertTrue(new File(screen.getFilesDir(), "cipher.key").exists());
        // The user info file's own folder, checked to hold no key.
        assertFalse(new File(new File(UserInfoStore.getInstance().getUserInfoPath()).getParentFile(), "cipher.key").exists());
        // A successful login switches auto-login on, which autoLoginAfterLogIn relies on.
        assertTrue(screen.getSharedPreferences("autologin", Context.MODE_PRIVATE).getBoolean("userAutologin", false));
        View list = screen.serverDialog.findViewById(R.id.sv_ServerList);
        // The list holds at least four children.
        assertTrue(((ViewGroup) list).getChildCount() >= 4);
    }

    @Test
    public void logInErrors() throws Exception {
        final platformLogin screen = open();
        screen.usernameEdit.setText("");
        screen.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty account is rejected with a toast before anything is sent, so only the looper
        // needs to run.
        assertEquals(screen.getString(R.string.validusernametip), ShadowToast.getTextOfLatestToast());

        screen.usernameEdit.setText("tester");
        screen.passwordEdit.setText("654321");
        screen.findViewById(R.id.btn_login).performClick();
        // A wrong password reaches the server, whose answer is shown in an alert.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "密码错误".equals(alertText()));

        // unknown account: the guide-register dialog; No closes it, Yes opens the register dialog
        screen.usernameEdit.setText("nobody");
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> screen.operationDialog != null && screen.operationDialog.isShowing());
        assertEquals(screen.getString(R.string.guideRegisterTip), alertText());
        screen.operationDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering No never creates the register dialog.
        assertNull(screen.registerDialog);
        // "nobody" is still typed in, so the same guide dialog comes back.
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> screen.operationDialog.isShowing());
        screen.operationDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.registerDialog.isShowing());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        final platformLogin screen = open();
        screen.findViewById(R.id.btn_com_register).performClick();
        assertTrue(screen.registerDialog.isShowing());
        // The mail row of the register form is hidden.
        assertEquals(View.GONE, screen.registerDialog.findViewById(R.id.ll_mail).getVisibility());
        // The remainder keeps up to eight digits. For example, a nanoTime of 1234567890123 gives
        // "user67890123", a name that is new to the stub on each run in practice.
        String name = "user" + System.nanoTime() % 100000000;
        // tester already exists on the stub, so the server answers with an alert.
        register(screen, "tester", "123456", "123456");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "帐号已存在".equals(alertText()));
        register(screen, name, "abcdef", "abcdef");
        waitFor(() -> screen.serverDialog != null && screen.serverDialog.isShowing());
        // Once registration succeeds and logs in, the screen drops its register dialog.
        assertNull(screen.registerDialog);
        assertEquals(name, screen.getSharedPreferences("gmuserinfo", Context.MODE_PRIVATE).getString("gmusername", ""));
    }

    @Test
    public void registerValidationAndCancel() {
        platformLogin screen = open();
        screen.findViewById(R.id.btn_com_register).performClick();
        // Each row holds account, password, repeated password and the expected string's resource
        // name. The order follows the checks: empty name, short name, empty password, short
        // password, empty repeat, mismatch.
        String[][] cases = {{"", "", "", "usernameEmptyTip"}, {"abc", "", "", "usernameShortTip"},
                {"abcdef", "", "", "passwordEmptyTip"}, {"abcdef", "123", "", "passwordShortTip"},
                {"abcdef", "123456", "", "passwordAgainEmptyTip"}, {"abcdef", "123456", "123457", "passwordDisaccordTip"}};
        for (String[] c : cases) {
            register(screen, c[0], c[1], c[2]);
            shadowOf(Looper.getMainLooper()).idle();
            // Turns each resource name into an id so the expected toast text comes from the app's
            // resources.
            int id = screen.getResources().getIdentifier(c[3], "string", screen.getPackageName());
            assertEquals(screen.getString(id), ShadowToast.getTextOfLatestToast());
        }
        // Kept locally because cancelling sets the screen's field to null.
        Dialog dialog = screen.registerDialog;
        dialog.findViewById(R.id.btn_regCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(screen.registerDialog);
    }

    static void register(platformLogin screen, String account, String password, String again) {
        screen.registerUsernameEdit.setText(account);
        screen.registerPasswordEdit.setText(password);
        screen.registerPasswordAgainEdit.setText(again);
        screen.registerDialog.findViewById(R.id.btn_regCommit).performClick();
    }

    @Test
    public void quickRegisterThenLogIn() throws Exception {
        final platformLogin screen = open();
        // A count of 0 is below the limit, so a quick registration goes ahead.
        setQuickCount(0);
        screen.findViewById(R.id.btn_fast_register).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_username) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String account = ((TextView) dialog.findViewById(R.id.tv_username)).getText().toString();
        // A quick account is 15 digits and its password 6 digits.
        assertTrue(account.matches("\\d{15}"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_password)).getText().toString().matches("\\d{6}"));
        // The generated account is saved in UserInfoStore before any login.
        assertEquals(account, UserInfoStore.getInstance().loadUserInfo().account);
        dialog.findViewById(R.id.btn_login).performClick();
        waitFor(() -> screen.serverDialog != null && screen.serverDialog.isShowing());
        assertEquals(account, screen.getSharedPreferences("gmuserinfo", Context.MODE_PRIVATE).getString("gmusername", ""));
        // Starting from 0, one quick registration leaves the count at 1.
        assertEquals(1, UserInfoStore.getInstance().loadUserInfo().loginCount);
    }

    @Test
    public void quickRegisterLimitAndRetryOnExists() throws Exception {
        final platformLogin screen = open();
        // At 5 the limit is reached, and only a toast naming it is shown.
        setQuickCount(5);
        screen.findViewById(R.id.btn_fast_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("很抱歉，您最多只能快速注册5个帐号！", ShadowToast.getTextOfLatestToast());

        setQuickCount(0);
        screen.findViewById(R.id.btn_fast_register).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_username) != null);
        // The screen keeps the generated account in this field.
        String first = screen.username;
        // the server's "account exists" (11) to a quick registration: another account is tried
        Message exists = Message.obtain(null, 61442, 2, 11, new LoginResponse(1, 0L, new ArrayList<>()));
        // Handing the answer straight to the screen makes it generate and try another account.
        screen.handleMessage(exists);
        assertFalse(first.equals(screen.username));
        final String second = screen.username;
        // The dialog has to come to show the new account.
        waitFor(() -> {
            TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_username);
            return shown != null && second.equals(shown.getText().toString());
        });
    }

    static void setQuickCount(int count) {
        // Replaces the stored user info with a new object whose only set value is the count, and
        // saves it.
        UserInfo info = new UserInfo();
        info.loginCount = count;
        UserInfoStore.getInstance().setUserInfo(info);
        UserInfoStore.getInstance().saveUserInfo();
    }

    @Test
    public void autoLoginAfterLogIn() throws Exception {
        platformLogin first = logIn("tester", "123456");
        // Only the second screen should hear the server's answers.
        NetSender.unregister(first);
        final platformLogin again = open();
        // During auto-login the bottom part of the form stays hidden and the saved account is
        // filled in. The server dialog then opens with no click.
        assertEquals(View.GONE, again.bottomLayout.getVisibility());
        assertEquals("tester", again.usernameEdit.getText().toString());
        waitFor(() -> again.serverDialog != null && again.serverDialog.isShowing());
    }

    @Test
    public void aboutDialog() {
        platformLogin screen = open();
        screen.findViewById(R.id.btn_about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        // The about dialog shows the channel 201379 at the end of its channel line.
        assertTrue(((TextView) about.findViewById(R.id.tv_channel)).getText().toString().endsWith("201379"));
        assertTrue(((TextView) about.findViewById(R.id.tv_contact)).getText().toString().contains("客服QQ"));
        about.findViewById(R.id.btn_closeDialog).performClick();
        assertFalse(about.isShowing());
    }
}
