/*
 * Tests the analytics agent as it is started by an activity's lifecycle. Each test builds a
 * HelpDocumentActivity, makes calls through AgentFacade, and inspects what CollectorStub received,
 * along with AgentCore's static fields and the EventStore. reset puts all shared static state back
 * before each test: it clears the collector's list and the agent flags, closes the store's
 * database and swaps fresh AgentContext and EventStore singletons in by reflection. Reports arrive
 * asynchronously, so the tests wait with polling rather than checking at once.
 */
package com.talmetec;

import static com.evnomex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.evnomex.activity.HelpDocumentActivity;
import com.evnomex.stubs.CollectorStub;
import com.talmetec.internal.AgentContext;
import com.talmetec.internal.EventStore;

import facade.AgentFacade;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The agent started by a screen's lifecycle, its store and its reports to the collector stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // start returns at once if the servers already run, so only the first test binds the
        // ports. The received list is static and must be emptied here.
        CollectorStub.start();
        CollectorStub.received.clear();
        AgentFacade.enabled = true;
        AgentCore.initialized = false;
        AgentCore.pauseTime = 0;
        AgentCore.syncUrls.clear();
        // The old store's database is closed before its singleton is replaced, so no open handle
        // outlives the test.
        Field db = EventStore.class.getDeclaredField("db");
        db.setAccessible(true);
        if (db.get(EventStore.getInstance()) != null) {
            ((SQLiteDatabase) db.get(EventStore.getInstance())).close();
        }
        // Each class needs a static field named "instance" and a no-argument constructor. The new
        // objects make the next screen start the agent from scratch.
        for (Class<?> c : new Class<?>[]{AgentContext.class, EventStore.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, c.getDeclaredConstructor().newInstance());
        }
        // Grants everything AgentCore needs; the test at 339 denies one of these to keep the agent
        // off.
        shadowOf(app).grantPermissions(AgentCore.requiredPermissions);
    }

    private ActivityController<HelpDocumentActivity> screen() {
        // setup creates, starts and resumes the activity, and resuming is what starts the agent.
        return Robolectric.buildActivity(HelpDocumentActivity.class, new Intent().putExtra("url", "about:blank")).setup();
    }

    private static JSONObject data(String type) {
        // Returns the first event of that type. It throws on an empty list, so callers wait for
        // the event first.
        return CollectorStub.events(type).get(0).getJSONObject("data");
    }

    @Test
    public void screenResumeReportsLoginEventAndCharge() throws Exception {
        screen();
        AgentFacade.login("acc1");
        AgentFacade.trackEvent("open shop");
        AgentFacade.onVirtualCurrencyCharge("order1", 6.0, "gold", 60, "s1");
        waitFor(() -> !CollectorStub.events("virtualCurrency").isEmpty() && !CollectorStub.events("event").isEmpty());
        assertEquals("acc1", data("login").getString("accountId"));
        assertEquals("open shop", data("event").getString("name"));
        assertEquals("order1", data("virtualCurrency").getString("orderId"));
        assertEquals("acc1", CollectorStub.events("virtualCurrency").get(0).getJSONObject("account").getString("id"));
        // The store empties once the collector's accepted ids come back.
        waitFor(() -> EventStore.getInstance().pending(10).length() == 0);
        // The config request names the app's package as its appId.
        waitFor(() -> CollectorStub.configRequests.contains(app.getPackageName()));
    }

    @Test
    public void nothingStartsWithoutPermissionOrWhenDisabled() throws Exception {
        // Denying a single required permission must leave both the core and the context
        // uninitialized.
        shadowOf(app).denyPermissions("android.permission.READ_PHONE_STATE");
        screen();
        AgentFacade.trackEvent("e");
        assertFalse(AgentCore.initialized);
        assertFalse(AgentContext.getInstance().isInitialized());

        shadowOf(app).grantPermissions(AgentCore.requiredPermissions);
        // With every permission granted, a disabled facade must still keep the agent from
        // starting.
        AgentFacade.enabled = false;
        screen();
        assertFalse(AgentCore.initialized);
    }

    @Test
    public void chargeOfZeroIsNotRecorded() throws Exception {
        screen();
        // A charge of 0 is dropped, so only "paid" is sent and counted.
        AgentFacade.onVirtualCurrencyCharge("free", 0, "gold", 10, "s1");
        AgentFacade.onVirtualCurrencyCharge("paid", 1.0, "gold", 10, "s1");
        waitFor(() -> !CollectorStub.events("virtualCurrency").isEmpty());
        assertEquals(1, CollectorStub.events("virtualCurrency").size());
        assertEquals("paid", data("virtualCurrency").getString("orderId"));
        assertEquals(1, AgentContext.getInstance().getChargeCount());
    }

    @Test
    public void pauseOver30sStartsNewSession() throws Exception {
        ActivityController<HelpDocumentActivity> screen = screen();
        // A short pause and resume must not report a session.
        screen.pause().resume();
        AgentCore.sessionStartTime -= 60000;
        long start = AgentCore.sessionStartTime;
        screen.pause();
        // The pause now looks 31 s long, which is past the 30 s limit. The reported duration is
        // pauseTime minus start: (now-31000)-(now-60000) = 29000 ms. The new session starts at
        // about now, which is start+60000.
        AgentCore.pauseTime -= 31000;
        screen.resume();
        waitFor(() -> !CollectorStub.events("session").isEmpty());
        assertEquals(1, CollectorStub.events("session").size());
        assertEquals(start, data("session").getLongValue("start"));
        assertTrue(Math.abs(data("session").getLongValue("duration") - 29000) < 1000);
        assertTrue(AgentCore.sessionStartTime > start + 50000);
    }

    @Test
    public void failedReportKeepsItsEvents() throws Exception {
        screen();
        AgentCore.syncUrls.clear();
        // The same host on port 81, where the collector does not listen, so the report fails and
        // its one event stays in the store.
        AgentCore.syncUrls.add("http://rd.gdatacube.net:81/dc/sync_adr");
        AgentFacade.login("acc2");
        waitFor(() -> ShadowLog.getLogsForTag("DCAgent").stream().anyMatch(l -> l.msg.contains("1 events kept")));
        assertEquals(1, EventStore.getInstance().pending(10).length());

        AgentCore.syncUrls.set(0, "http://rd.gdatacube.net/dc/sync_adr");
        // With the URL back on the collector's port, a connectivity broadcast must make the agent
        // send the kept event.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> !CollectorStub.events("login").isEmpty());
        assertEquals("acc2", data("login").getString("accountId"));
    }
}
