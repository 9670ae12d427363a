// A stand-in for the pay and notice web server (pay.example / notice.game.example, port 9803): the charge
// channel list (GBK JSON), orders checked against the charge table, the wap charge page, the help and notice
// pages (stubs/data/web) and the resource package (stubs/data/gmres zipped on request).
package com.evnomex.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WebStub {
    /** The channels offered: name and type; their URLs point back at this server. */
    private static final String[][] CHANNELS = {{"支付宝", "SDK", "/payment/order"}, {"充值卡", "wap", "/payment/wap"}};
    private static final AtomicInteger orderCount = new AtomicInteger();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("pay.example"), 9803), 0);
        server.createContext("/", WebStub::handle);
        server.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (path.endsWith("getChargeChannelList.action") && "POST".equals(ex.getRequestMethod())) {
            JSONArray list = new JSONArray();
            for (String[] c : CHANNELS) {
                list.add(new JSONObject().fluentPut("channelName", c[0]).fluentPut("channelType", c[1]).fluentPut("channelUrl", host + c[2]));
            }
            answer(ex, 200, "application/json;charset=GBK", list.toJSONString().getBytes("GBK"));
        } else if (path.equals("/payment/order")) {
            answer(ex, 200, "text/plain;charset=UTF-8", order(q, host).getBytes("UTF-8"));
        } else if (path.equals("/payment/wap")) {
            String page = "<html><body><h3>充值</h3><p>" + q.get("byAccount") + " (" + q.get("playerId") + ") server "
                    + q.get("serverId") + "</p></body></html>";
            answer(ex, 200, "text/html;charset=UTF-8", page.getBytes("UTF-8"));
        } else if (path.equals("/res/gmres.zip")) {
            answer(ex, 200, "application/zip", zip(new File("stubs/data/gmres")));
        } else {
            File page = new File("stubs/data/web", path);
            if (page.isFile()) {
                answer(ex, 200, "text/html;charset=UTF-8", Files.readAllBytes(page.toPath()));
            } else {
                answer(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            }
        }
    }

    /** An order line for a known account and an amount of the charge table, else a line with errorCode. */
    private static String order(Map<String, String> q, String host) throws IOException {
        String account = q.get("byAccount");
        if (account == null || account.isEmpty() || "null".equals(account)) {
            return "errorCode=\"1\"&errorMsg=\"unknown account\"";
        }
        String[] item = null;
        float amount = Float.parseFloat(q.get("amount"));
        List<String> rows = Files.readAllLines(new File("src/main/assets/ChargeItem.csv").toPath(), Charset.forName("UTF-8"));
        for (String row : rows.subList(1, rows.size())) {
            String[] cols = row.split(",");
            if (Float.parseFloat(cols[3]) == amount) {
                item = cols;
            }
        }
        if (item == null) {
            return "errorCode=\"2\"&errorMsg=\"unknown item\"";
        }
        // The last value stays open: the app closes it and appends sign_type.
        return "partner=\"" + q.get("userChannel") + "\"&seller=\"pay.example\"&out_trade_no=\"" + System.currentTimeMillis()
                + orderCount.incrementAndGet() + "\"&subject=\"" + item[2] + "金币\"&body=\"" + account + "@" + q.get("serverId")
                + "/" + q.get("playerId") + "\"&total_fee=\"" + item[3] + "\"&notify_url=\"" + host + "/payment/notify";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        addFiles(zip, dir, "");
        zip.close();
        return bytes.toByteArray();
    }

    private static void addFiles(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                addFiles(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static void answer(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, "chunked".equals(ex.getRequestURI().getQuery()) ? 0 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
