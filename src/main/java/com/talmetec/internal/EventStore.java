/*
 * Stores events in the SQLite table events. Each public record method turns its arguments into a
 * JSON object, kept in the data column with a type name and the insert time. DataReporter reads
 * the oldest rows through pending, posts them, and passes the accepted ids back to remove, so a
 * row stays until the collector accepts it. init must run first; until then the shared instance
 * has no database.
 */
package com.talmetec.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talmetec.data.MonitorRecord;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The agent's store (SQLite): each record call keeps one event until a report has it accepted. */
public class EventStore {
    /**
     * Replaced by init; code that kept the earlier instance holds one with no database.
     */
    private static EventStore instance = new EventStore();
    private SQLiteDatabase db;

    public static EventStore getInstance() {
        return instance;
    }

    public static void init(Context context) {
        EventStore store = new EventStore();
        // Opening the helper at version 1 creates the table on first use only; later runs reuse
        // the file.
        store.db = new SQLiteOpenHelper(context, "dcagent.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT ids only grow, so ordering by id gives insertion order.
                db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, ts INTEGER, data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        instance = store;
    }

    /**
     * keyValues alternate a String key and its value, so the array must have an even length.
     */
    private void record(String type, Object... keyValues) {
        try {
            JSONObject data = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) {
                // A null value leaves the key out; a NaN or infinite double throws JSONException,
                // so that event is logged and not stored.
                data.put((String) keyValues[i], keyValues[i + 1]);
            }
            ContentValues values = new ContentValues();
            values.put("type", type);
            // Insert time, separate from any time kept inside data, such as a timed event's time.
            values.put("ts", System.currentTimeMillis());
            values.put("data", data.toString());
            db.insert("events", null, values);
        }
        catch (JSONException e) {
            AgentLog.error("[DCAgent.record]:" + type + " error," + e.getMessage());
        }
    }

    public void recordLogin(String accountId) {
        record("login", "accountId", accountId);
    }

    public void recordLogout(String accountId, long duration) {
        record("logout", "accountId", accountId, "duration", duration);
    }

    public void recordSession(String accountId, long startTime, long duration) {
        record("session", "accountId", accountId, "start", startTime, "duration", duration);
    }

    public void recordAccount(JSONObject account) {
        record("account", "account", account);
    }

    public void recordEvent(String appId, String eventName) {
        record("event", "appId", appId, "name", eventName);
    }

    public void recordTimedEvent(String appId, String eventName, long timestamp, String label, Map<String, String> params, long duration) {
        record("timedEvent", "appId", appId, "name", eventName, "time", timestamp, "label", label, "duration", duration);
    }

    public void recordLabeledEvent(String appId, String label, String value) {
        record("labeledEvent", "appId", appId, "label", label, "value", value);
    }

    public void recordMonitor(String appId, MonitorRecord monitor) {
        record("monitor", "appId", appId, "name", monitor.getName(), "callerDesc", monitor.getCallerDesc(),
                "success", monitor.getSuccessCount(), "failure", monitor.getFailureCount(), "duration", monitor.getDuration());
    }

    public void recordVirtualCurrency(String appId, int gameUserRegion, String gameServer, String orderId, double chargeAmount,
            String currencyName, double currencyAmount, int payMethod) {
        record("virtualCurrency", "appId", appId, "region", gameUserRegion, "gameServer", gameServer, "orderId", orderId,
                "amount", chargeAmount, "currencyName", currencyName, "currencyAmount", currencyAmount, "payMethod", payMethod);
    }

    /** The oldest stored events, at most limit, each {id, type, ts, data}. */
    public JSONArray pending(int limit) throws JSONException {
        JSONArray events = new JSONArray();
        // Ordered by id and limited, so with 250 rows and a limit of 100, the first 100 inserted
        // come back and the rest wait for later reports.
        Cursor cursor = db.query("events", new String[]{"id", "type", "ts", "data"}, null, null, null, null, "id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // data is parsed back from text, so each entry carries it as a nested object, not
                // a string.
                events.put(new JSONObject().put("id", cursor.getLong(0)).put("type", cursor.getString(1))
                        .put("ts", cursor.getLong(2)).put("data", new JSONObject(cursor.getString(3))));
            }
        }
        finally {
            cursor.close();
        }
        return events;
    }

    /** Removes the events of the ids (those a report had accepted). */
    public void remove(JSONArray ids) throws JSONException {
        // One transaction: the deletes all commit together, or none do if an id cannot be read as
        // a long.
        db.beginTransaction();
        try {
            for (int i = 0; i < ids.length(); i++) {
                // An id with no row deletes nothing, so an id accepted twice is harmless.
                db.delete("events", "id = ?", new String[]{String.valueOf(ids.getLong(i))});
            }
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }
}
