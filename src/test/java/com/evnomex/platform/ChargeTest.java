/*
 * Drives the charge screens under Robolectric. setUp starts the web stub and seeds the static
 * state that a launch and login leave behind: the initialized flag, the asset loader, the
 * channel-list URL, the username, the server and the role id. Each test opens ChargeActivity from
 * MainActivity's charge button. A channel button starts ChargeSubActivity with an isSdk flag and a
 * channel URL. The SDK path lists items and reports the payment result in an alert; the wap path
 * loads the channel URL, with player parameters, in a WebView. SecurePay's paid flag is static, so
 * one test sets it and tearDown clears it.
 */
package com.evnomex.platform;

import static com.evnomex.TestSupport.alertText;
import static com.evnomex.TestSupport.openFrom;
import static com.evnomex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alix.pay.SecurePay;
import com.evnomex.activity.HelpDocumentActivity;
import com.evnomex.activity.MainActivity;
import com.evnomex.model.AppState;
import com.evnomex.model.GameConfig;
import com.evnomex.model.GameContext;
import com.evnomex.stubs.WebStub;
import com.evnomex_own.R;

import engine.AppHolder;
import resource.AssetsLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Charge channels, SDK charge, wap charge against the web and payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
    /**
     * Base of every URL that is set or expected here, including the channelUrl extra and the full
     * wap URL asserted below.
     */
    private static final String HOST = "http://pay.example:9803";

    @Before
    public void setUp() throws Exception {
        // The web stub has to be running before openChannels makes ChargeActivity request the
        // channel list.
        WebStub.start();
        // With this flag false the charge screen finishes at once, as
        // channelListFailureAndNotLaunched shows.
        AppState.initialized = true;
        AppHolder.assetsLoader = new AssetsLoader(RuntimeEnvironment.getApplication().getAssets());
        // what the launch and login leave behind
        ChargeActivity.CHANNEL_LIST_URL = HOST + "/payment/payment!getChargeChannelList.action";
        // These three values reappear in the wap URL query as byAccount=tester, serverId=1 and
        // playerId=1001. An empty username later makes the order request fail.
        GameConfig.username = "tester";
        GameConfig.serverId = 1;
        GameContext.getInstance().getPlayer().roleId = 1001;
    }

    @After
    public void tearDown() {
        // Without this reset, a test that set the paid flag would make the next test's purchase
        // succeed.
        SecurePay.setPaid(false);
    }

    /**
     * openFrom clicks the button and returns the started ChargeActivity. The wait ends once the
     * alert no longer reads the data-requesting text, so it also ends when the failure alert
     * replaces it.
     */
    private ChargeActivity openChannels() throws Exception {
        final ChargeActivity a = openFrom(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_charge);
        waitFor(() -> !alertText().equals(a.getString(R.string.dataRequesting)));
        return a;
    }

    /** Clicks the channel button with the name and gives the screen it opens. */
    private Intent pickChannel(String name) throws Exception {
        ChargeActivity a = openChannels();
        // The channel buttons sit in the first child row of ll_building.
        LinearLayout row = (LinearLayout) ((ViewGroup) a.findViewById(R.id.ll_building)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every button with a matching text is clicked. With no match nothing starts, and the
            // method returns null.
            if (((Button) row.getChildAt(i)).getText().equals(name)) {
                row.getChildAt(i).performClick();
            }
        }
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following start.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void channelListOpensSdkAndWapChargeHelpAndClose() throws Exception {
        ChargeActivity.CHANNEL_LIST_URL += "?chunked"; // a list sent without a declared length
        ChargeActivity a = openChannels();
        LinearLayout row = (LinearLayout) ((ViewGroup) a.findViewById(R.id.ll_building)).getChildAt(0);
        // Index 0 is the SDK channel and index 1 the wap channel, as the isSdk checks below show.
        assertEquals(2, row.getChildCount());
        row.getChildAt(0).performClick();
        Intent sdk = shadowOf(a).getNextStartedActivity();
        assertEquals(ChargeSubActivity.class.getName(), sdk.getComponent().getClassName());
        assertTrue(sdk.getBooleanExtra("isSdk", false));
        assertEquals(HOST + "/payment/order", sdk.getStringExtra("channelUrl"));
        row.getChildAt(1).performClick();
        // The default is true, so getting false proves the screen set the extra to false.
        assertFalse(shadowOf(a).getNextStartedActivity().getBooleanExtra("isSdk", true));
        a.findViewById(R.id.btn_help).performClick();
        assertEquals(HelpDocumentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.postMessage(1, 0, 0, null); // the channel page opens below the buttons
        // Runs the work posted by the message before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup channels = (ViewGroup) a.findViewById(R.id.ll_building);
        // The page is the last child of ll_building; the assertion only requires that it loaded
        // some URL.
        assertNotNull(shadowOf((WebView) channels.getChildAt(channels.getChildCount() - 1)).getLastLoadedUrl());
        a.findViewById(R.id.btn_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void channelListFailureAndNotLaunched() throws Exception {
        // The stub serves nothing at this path, so the request fails and the failure alert is
        // shown.
        ChargeActivity.CHANNEL_LIST_URL = HOST + "/payment/none.action";
        openChannels();
        assertEquals("获取支付渠道失败", alertText());
        // The flag now reads as no launch, so the charge screen finishes itself; openFrom still
        // returns it.
        AppState.initialized = false;
        ChargeActivity notLaunched = openFrom(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_charge);
        assertTrue(notLaunched.isFinishing());
    }

    private ChargeSubActivity sdkCharge() throws Exception {
        // Picks the SDK channel by the text on its button.
        return Robolectric.buildActivity(ChargeSubActivity.class, pickChannel("支付宝")).setup().get();
    }

    /** Clicks the first charge item and waits for the result dialog. */
    private String buyFirstItem(ChargeSubActivity a) throws Exception {
        LinearLayout grid = (LinearLayout) a.findViewById(R.id.ll_build);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // The wait ends on either the result alert carrying a status code or any toast. The
        // order-failure path shows a toast instead of an alert.
        waitFor(() -> alertText().contains("交易状态码") || ShadowToast.getTextOfLatestToast() != null);
        // The alert text is returned even when a toast ended the wait, which is why the
        // order-error test ignores the return value.
        return alertText();
    }

    @Test
    public void sdkChargeShowsItemsAndUnpaidResult() throws Exception {
        ChargeSubActivity a = sdkCharge();
        LinearLayout grid = (LinearLayout) a.findViewById(R.id.ll_build);
        // Two rows, the first holding four items.
        assertEquals(2, grid.getChildCount());
        assertEquals(4, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        View first = ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        // The first item is 60 gold at a price of 6.0.
        assertEquals("60", ((android.widget.TextView) first.findViewById(R.id.tv_Goldcnt)).getText().toString());
        assertEquals("￥6.0", ((android.widget.TextView) first.findViewById(R.id.tv_price)).getText().toString());
        // each item its own icon
        View second = ((ViewGroup) grid.getChildAt(0)).getChildAt(1);
        // Each item's background comes from its own drawable; the second uses charge_term2.
        assertEquals(R.drawable.charge_term2, shadowOf(second.findViewById(R.id.ll_chargeItem).getBackground()).getCreatedFromResId());
        // With the paid flag false the SDK answers with status 6001.
        assertEquals("支付失败。交易状态码:6001", buyFirstItem(a));
    }

    @Test
    public void payResultOutcomesAndOrderError() throws Exception {
        // Paid, the same purchase reports status 9000.
        SecurePay.setPaid(true);
        assertEquals("支付成功。交易状态码：9000", buyFirstItem(sdkCharge()));
        ChargeSubActivity a = sdkCharge();
        // A result whose status is 9000 but whose sign the handler rejects. It goes straight to
        // the handler, which shows check_sign_failed.
        Message msg = Message.obtain(null, 1, "resultStatus={9000};memo={};result={partner=\"201379\"&sign_type=\"RSA\"&sign=\"c2ln\"}");
        new PayResultHandler(a).handleMessage(msg);
        assertEquals(a.getString(R.string.check_sign_failed), alertText());
        // An empty username makes the order fail. Resetting the dialogs stops the earlier status
        // alert from ending buyFirstItem's wait at once.
        GameConfig.username = "";
        ShadowAlertDialog.reset();
        buyFirstItem(a);
        assertEquals(a.getString(R.string.sendOrderFail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wapChargeLoadsChannelUrlWithParameters() throws Exception {
        // Picks the wap channel by its button text.
        ChargeSubActivity a = Robolectric.buildActivity(ChargeSubActivity.class, pickChannel("充值卡")).setup().get();
        WebView web = (WebView) ((RelativeLayout) a.findViewById(R.id.relativeLayout_secend)).getChildAt(0);
        assertEquals(HOST + "/payment/wap?playerId=1001&appId=YOUR_APP_ID&userChannel=201379&byAccount=tester&serverId=1&platform=android",
                shadowOf(web).getLastLoadedUrl());
        // The client returns true and loads the URL into the same WebView itself, which the next
        // line checks.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HOST + "/payment/wap?step=2"));
        assertEquals(HOST + "/payment/wap?step=2", shadowOf(web).getLastLoadedUrl());
    }
}
