// A stand-in for the analytics collector (rd.gdatacube.net): it answers the agent's config request over HTTPS
// (port 443, with the self-signed certificate in stubs/collector.p12, which the test JVM trusts) and takes its
// reports on port 80, keeping every event received and accepting them by id.
package com.evnomex.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CollectorStub {
    /** Every event the reports brought, each with the report's appId and account added. */
    public static final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** The app ids of the config requests. */
    public static final List<String> configRequests = Collections.synchronizedList(new ArrayList<String>());
    private static HttpServer server;

    public static synchronized void start() throws Exception {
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
        server.start();
        HttpsServer secure = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("rd.gdatacube.net"), 443), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream("stubs/collector.p12"), "stubpass".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "stubpass".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        secure.createContext("/dc/cfg_b", exchange -> {
            configRequests.add(JSONObject.parseObject(body(exchange)).getString("appId"));
            // Reports go to this server, under the name the agent used to reach it
            JSONArray hosts = new JSONArray();
            hosts.add(exchange.getRequestHeaders().getFirst("Host"));
            answer(exchange, new JSONObject().fluentPut("sync_intval", 300000L).fluentPut("min_sync_intval", 180000L).fluentPut("iplist", hosts));
        });
        secure.start();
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
