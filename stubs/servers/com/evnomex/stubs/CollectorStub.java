// A stand-in for the analytics collector (rd.gdatacube.net, port 80): it answers the agent's config request
// and takes its reports, keeping every event received and accepting them by id.
package com.evnomex.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectorStub {
    /** Every event the reports brought, each with the report's appId and account added. */
    public static final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** The app ids of the config requests. */
    public static final List<String> configRequests = Collections.synchronizedList(new ArrayList<String>());
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("rd.gdatacube.net"), 80), 0);
        server.createContext("/dc/sync_adr", exchange -> {
            JSONObject report = JSONObject.parseObject(body(exchange));
            JSONArray accepted = new JSONArray();
            for (Object item : report.getJSONArray("events")) {
                JSONObject event = (JSONObject) item;
                event.put("appId", report.getString("appId"));
                event.put("account", report.getJSONObject("account"));
                received.add(event);
                accepted.add(event.getLong("id"));
            }
            answer(exchange, new JSONObject().fluentPut("accepted", accepted));
        });
        server.createContext("/dc/cfg_b", exchange -> {
            configRequests.add(JSONObject.parseObject(body(exchange)).getString("appId"));
            // Reports go to this server, under the name the agent used to reach it
            JSONArray hosts = new JSONArray();
            hosts.add(exchange.getRequestHeaders().getFirst("Host"));
            answer(exchange, new JSONObject().fluentPut("sync_intval", 300000L).fluentPut("min_sync_intval", 180000L).fluentPut("iplist", hosts));
        });
        server.start();
    }

    /** The events received of the type (login, event, virtualCurrency, session, ...). */
    public static List<JSONObject> events(String type) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (received) {
            for (JSONObject event : received) {
                if (type.equals(event.getString("type"))) {
                    found.add(event);
                }
            }
        }
        return found;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
        byte[] bytes = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
