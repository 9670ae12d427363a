/*
 * Runs platformLogo, the launch screen, against the version server stub and the web stub. Each
 * branch is steered through properties of GameServerStub's settings: packageVersion, logicVersion,
 * forceExit, stopped, down and channels. launch sets the active network before the activity is
 * created, and tests then wait for a started activity, a toast or an alert. tearDown writes the
 * default properties back, and closeLogo unregisters the last screen, closes its version socket
 * and cancels its timer so it cannot act in the next launch. AppState, GmResConfig and the help
 * and charge URLs are process-wide state that a successful launch sets.
 */
package com.evnomex.platform;

import static com.evnomex.TestSupport.alertText;
import static com.evnomex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.evnomex.GmResConfig;
import com.evnomex.activity.HelpDocumentActivity;
import com.evnomex.model.AppState;
import com.evnomex.model.GameContext;
import com.evnomex.model.PathUtil;
import com.evnomex.net.NetSender;
import com.evnomex.stubs.GameServerStub;
import com.evnomex.stubs.WebStub;
import com.evnomex_own.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

/** The launch screen against the version server stand-in, and the branches it rests on. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Kept so networkChecker can pause and resume the same screen.
     */
    private ActivityController<platformLogo> controller;
    private platformLogo logo;
    /**
     * The settings object the server stub answers from. Tests change properties on it before
     * launching to choose a reply.
     */
    private Properties stub;

    @Before
    public void setUp() throws Exception {
        GameServerStub.start();
        WebStub.start();
        stub = GameServerStub.settings();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cleared so that a successful launch has to set it, as upToDateOpensLoginAndSetsUrls
        // checks.
        AppState.initialized = false;
        GmResConfig.resDir = "gmres";
        // resourceUpdateDownloadsAndGoesOn sets this to true, so it is cleared for every other
        // test.
        GmResConfig.useLocal = false;
    }

    @After
    public void tearDown() {
        // Key and value pairs, read two at a time below. helpUrl, chargeUrl and downloadUrl are
        // left alone because no test changes them.
        String[] defaults = {"packageVersion", "1", "logicVersion", "0", "forceExit", "false", "stopped", "false",
            "down", "false", "channels", "201379"};
        for (int i = 0; i < defaults.length; i += 2) {
            stub.setProperty(defaults[i], defaults[i + 1]);
        }
        // Also covers the last launch of a test, which no later launch() would close.
        closeLogo();
    }

    /** Starts the launcher; network: the active network the device has (null: none). */
    private void launch(NetworkInfo network) {
        // Clears away the previous launch within the same test before a new one starts.
        closeLogo();
        controller = Robolectric.buildActivity(platformLogo.class);
        // get() before setup() returns the activity before onCreate, so the network is in place
        // when the launcher checks it.
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
        // null here means the device has no active network.
        logo = controller.setup().get();
    }

    /** Leaves no launch screen of an earlier launch listening, connected or ticking. */
    private void closeLogo() {
        NetSender.unregister(logo);
        NetSender.disconnect("SOCKETID_VERSION_VERIFY");
        // The launcher's repeating timer is shared through GameContext, so it must be cancelled or
        // it keeps ticking into later launches.
        GameContext.getInstance().getTimerManager().cancel("commontimer");
    }

    private static NetworkInfo wifi() {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    private Intent nextStarted() throws Exception {
        // peek leaves the intent in place; the following get removes and returns it.
        waitFor(() -> shadowOf(logo).peekNextStartedActivity() != null);
        return shadowOf(logo).getNextStartedActivity();
    }

    private AlertDialog dialogSaying(int resId) throws Exception {
        String text = logo.getString(resId);
        // The expected dialog text comes from the launcher's own string resources.
        waitFor(() -> text.equals(alertText()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs whatever the button's handler posted before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void upToDateOpensLoginAndSetsUrls() throws Exception {
        launch(wifi());
        assertEquals(platformLogin.class.getName(), nextStarted().getComponent().getClassName());
        // A successful check marks the app as initialized and finishes the launcher.
        assertTrue(AppState.initialized && logo.isFinishing());
        // The help and charge URLs are copied from the server's settings into static fields.
        assertEquals(stub.getProperty("helpUrl"), HelpDocumentActivity.helpUrl);
        assertEquals(stub.getProperty("chargeUrl"), ChargeActivity.CHANNEL_LIST_URL);
    }

    @Test
    public void updateDialog() throws Exception {
        // Package version 2 against the default 1 brings up the update dialog.
        stub.setProperty("packageVersion", "2");
        launch(wifi());
        click(dialogSaying(R.string.gamePkgUpdateTip), AlertDialog.BUTTON_POSITIVE);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // OK opens the download URL from the settings in a viewer and finishes the launcher.
        assertEquals(stub.getProperty("downloadUrl"), view.getDataString());
        assertTrue(logo.isFinishing());

        launch(wifi());
        click(dialogSaying(R.string.gamePkgUpdateTip), AlertDialog.BUTTON_NEGATIVE);
        // Without forceExit, Cancel simply goes on to login.
        assertEquals(platformLogin.class.getName(), nextStarted().getComponent().getClassName());

        // forceExit: Cancel deletes the local gmres folder and closes instead
        stub.setProperty("forceExit", "true");
        // The test checks only that the folder is gone afterwards, not that it existed before.
        File gmres = new File(PathUtil.getBasePath() + "gmres");
        launch(wifi());
        click(dialogSaying(R.string.gamePkgUpdateTip), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(gmres.exists());
        assertTrue(logo.isFinishing());
        // Nothing is started after a forced exit.
        assertNull(shadowOf(logo).getNextStartedActivity());
    }

    @Test
    public void resourceUpdateDownloadsAndGoesOn() throws Exception {
        // Logic version 1 against the default 0 starts a resource download before login.
        stub.setProperty("logicVersion", "1");
        launch(wifi());
        assertEquals(platformLogin.class.getName(), nextStarted().getComponent().getClassName());
        File cfg = new File(PathUtil.getBasePath() + "gmres/Versioncfg.csv");
        // After the download the version file holds a gmres row containing "gmres,1,1".
        assertTrue(new String(Files.readAllBytes(cfg.toPath()), "UTF-8").contains("gmres,1,1"));
        assertTrue(GmResConfig.versionChecked);

        // next start: the downloaded resources are newer than the packed ones, and up to date
        GmResConfig.resDir = "gmres";
        launch(wifi());
        assertEquals(platformLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(GmResConfig.useLocal);
    }

    @Test
    public void errorResultIsShown() throws Exception {
        // A channel other than the default 201379 gets an error answer, and the server's text is
        // shown in an alert.
        stub.setProperty("channels", "100001");
        launch(wifi());
        waitFor(() -> "请求无效".equals(alertText()));
    }

    @Test
    public void serverStoppedOpensItsPage() throws Exception {
        stub.setProperty("stopped", "true");
        launch(wifi());
        Intent page = nextStarted();
        assertEquals(HelpDocumentActivity.class.getName(), page.getComponent().getClassName());
        // The stopped page is opened in the help screen through its url extra.
        assertTrue(page.getStringExtra("url").endsWith("/help/ServerStopped.html"));
    }

    @Test
    public void connectFailureToastsAndAnyKeyCloses() throws Exception {
        // Makes the connection fail, so the launcher shows a toast and then closes on any key;
        // MENU is used here.
        stub.setProperty("down", "true");
        launch(wifi());
        String text = logo.getString(R.string.versionServerConnectFail);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        logo.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(logo.isFinishing());
    }

    @Test
    public void networkChecker() throws Exception {
        // no network: the toast, and the not-valid dialog whose OK closes
        launch(null);
        // The no-network toast is posted, so the looper has to run before it can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(logo.getString(R.string.plsCheckNetSet), ShadowToast.getTextOfLatestToast());
        click(dialogSaying(R.string.NetworkNotValid), AlertDialog.BUTTON_POSITIVE);
        assertTrue(logo.isFinishing());

        // a wap access point: OK opens the network settings; back in the app it is checked again
        stub.setProperty("down", "true");
        NetworkInfo wap = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // The extra info marks a wap access point, which asks for the network to be reconfigured.
        shadowOf(wap).setExtraInfo("cmwap");
        launch(wap);
        click(dialogSaying(R.string.NeedReconfigNetwork), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        // A static flag records that the settings screen was opened. Resuming then checks the
        // network again and shows the dialog a second time.
        assertTrue(platformLogo.needReconfigNetwork);
        controller.pause().resume();
        click(dialogSaying(R.string.NeedReconfigNetwork), AlertDialog.BUTTON_NEGATIVE);
        // the network is set right: the launch is tried again and goes on to the login screen
        stub.setProperty("down", "false");
        ConnectivityManager cm = (ConnectivityManager) logo.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is changed on the already running screen, so the retry after Cancel sees
        // wifi.
        shadowOf(cm).setActiveNetworkInfo(wifi());
        assertEquals(platformLogin.class.getName(), nextStarted().getComponent().getClassName());
    }
}
