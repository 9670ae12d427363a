// A stand-in for the game's servers, one process: the version server and the login server (port 9800) and
// the game world servers (the ports of the server table). Requests and answers are the app's serialized
// com.evnomex.core messages; every connection is first greeted with its connect result (500: stopped).
// Settings, accounts and roles come from gameserver.properties beside this file.
package com.evnomex.stubs;

import com.evnomex.core.AccountModifyResult;
import com.evnomex.core.AllianceQueryResponse;
import com.evnomex.core.CardTable;
import com.evnomex.core.CheckResponse;
import com.evnomex.core.Country;
import com.evnomex.core.EnterWorldResponse;
import com.evnomex.core.GameInitResponse;
import com.evnomex.core.LoginResponse;
import com.evnomex.core.MessageType;
import com.evnomex.core.ProtoRequest;
import com.evnomex.core.QueueDispatchResponse;
import com.evnomex.core.QueueResponse;
import com.evnomex.core.QueueType;
import com.evnomex.core.Request;
import com.evnomex.core.ResultCode;
import com.evnomex.core.RoleData;
import com.evnomex.core.RoleInfo;
import com.evnomex.core.RoleInfoResponse;
import com.evnomex.core.SceneLoadResponse;
import com.evnomex.core.TaskData;
import com.evnomex.core.TaskItem;
import com.evnomex.core.TaskListResponse;
import com.evnomex.core.TaskState;
import com.evnomex.core.TaskType;
import com.evnomex.core.VersionVerifyResp;
import com.evnomex.net.Packet;
import com.evnomex.security.CryptoUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class GameServerStub {
    private static final String KEY = "evnomex.stubs.gameServer";

    /** Settings and accounts ("account.<name>" = md5), one set per JVM (kept in the system properties). */
    public static Properties settings() {
        return (Properties) System.getProperties().get(KEY);
    }

    public static void start() throws IOException {
        synchronized (System.getProperties()) {
            if (settings() != null) {
                return;
            }
            Properties s = new Properties();
            try (Reader in = new InputStreamReader(new FileInputStream("stubs/servers/com/evnomex/stubs/gameserver.properties"), "UTF-8")) {
                s.load(in);
            }
            for (String key : s.stringPropertyNames()) {
                if (key.startsWith("account.")) {
                    s.setProperty(key, CryptoUtil.md5(s.getProperty(key)));
                }
            }
            listen(9800);
            for (String port : s.getProperty("worldPorts").split(",")) {
                listen(Integer.parseInt(port.trim()));
            }
            System.getProperties().put(KEY, s);
        }
    }

    private static void listen(int port) throws IOException {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                try {
                    final Socket socket = server.accept();
                    daemon(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "game-server-stub");
        t.setDaemon(true);
        t.start();
    }

    /** One connection: greeting, then an answer for each request. session: account and server id. */
    private static void serve(Socket socket) {
        String[] session = new String[2];
        try (Socket s = socket) {
            if (Boolean.parseBoolean(settings().getProperty("down"))) {
                return;
            }
            ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
            boolean stopped = Boolean.parseBoolean(settings().getProperty("stopped"));
            out.writeObject(new Packet(0, stopped ? ResultCode.SERVER_STOPPED.getNumber() : 0, null));
            out.flush();
            if (stopped) {
                return;
            }
            ObjectInputStream in = new ObjectInputStream(s.getInputStream());
            while (true) {
                out.writeObject(answer((Request) in.readObject(), session));
                out.reset();
                out.flush();
            }
        } catch (IOException | ClassNotFoundException e) {
            // the client went away
        }
    }

    static Packet answer(Request r, String[] session) {
        Properties s = settings();
        int type = r.type;
        if (type == MessageType.GET_VERSION_INFO.getNumber()) {
            if (!Arrays.asList(s.getProperty("channels").split(",")).contains(r.get("channel"))) {
                return new Packet(type, ResultCode.BAD_REQUEST.getNumber(), null);
            }
            VersionVerifyResp v = new VersionVerifyResp();
            v.versionKey = s.getProperty("versionKey");
            v.packageVersion = Integer.parseInt(s.getProperty("packageVersion"));
            v.logicVersion = Integer.parseInt(s.getProperty("logicVersion"));
            v.forceExit = Boolean.parseBoolean(s.getProperty("forceExit"));
            v.resourceUrl = s.getProperty("resourceUrl");
            v.downloadUrl = s.getProperty("downloadUrl");
            v.helpUrl = s.getProperty("helpUrl");
            v.chargeUrl = s.getProperty("chargeUrl");
            return new Packet(type, 0, v);
        }
        if (type == MessageType.LOGIN.getNumber() || type == MessageType.REGISTER.getNumber()) {
            String name = (String) r.get("account");
            String known = s.getProperty("account." + name);
            ResultCode code;
            if (type == MessageType.REGISTER.getNumber()) {
                code = known != null ? ResultCode.ACCOUNT_EXISTS : ResultCode.OK;
                if (known == null) {
                    s.setProperty("account." + name, (String) r.get("password"));
                }
            } else {
                code = known == null ? ResultCode.ACCOUNT_NOT_FOUND
                        : known.equals(r.get("password")) ? ResultCode.OK : ResultCode.WRONG_PASSWORD;
            }
            List<RoleData> roles = new ArrayList<RoleData>();
            String[] role = role(name);
            if (code == ResultCode.OK && role != null) {
                roles.add(new RoleData(role[2], Integer.parseInt(role[0]), 0));
            }
            return new Packet(type, code.getNumber(), new LoginResponse(Integer.parseInt(s.getProperty("worldId")),
                    System.currentTimeMillis() / 1000L, roles));
        }
        if (type == MessageType.PLAYER_DATA.getNumber()) {
            String name = (String) r.get("account");
            if (s.getProperty("account." + name) == null) {
                return result(type, ResultCode.ACCOUNT_NOT_FOUND);
            }
            session[0] = name;
            session[1] = String.valueOf(r.get("serverId"));
            return result(type, ResultCode.OK);
        }
        if (type == MessageType.MODIFY_PASSWORD.getNumber()) {
            if (!s.getProperty("account." + session[0]).equals(r.get("oldPassword"))) {
                return result(type, ResultCode.WRONG_PASSWORD);
            }
            s.setProperty("account." + session[0], (String) r.get("newPassword"));
            return result(type, ResultCode.OK);
        }
        RoleInfo role = roleInfo(session[0], session[1]);
        List<RoleInfo> roles = role == null ? new ArrayList<RoleInfo>() : Arrays.asList(role);
        if (type == MessageType.WORLD_ENTRY.getNumber()
                && Integer.parseInt(s.getProperty("worldId")) == (Integer) r.get("worldId")) {
            return new Packet(type, 0, new RoleInfoResponse(roles));
        }
        if (role == null) {
            return result(type, ResultCode.BAD_REQUEST);
        }
        Object roleId = r.get("roleId");
        Object cityId = r.get("cityId");
        if (roleId != null && (Long) roleId != role.roleId || cityId != null && (Long) cityId != role.cityId && (Long) cityId != 0L) {
            return result(type, ResultCode.BAD_REQUEST);
        }
        Object body = null;
        if (type == MessageType.ROLE_DATA.getNumber()) {
            body = new AccountModifyResult(ResultCode.OK);
        } else if (type == MessageType.SCENE.getNumber() || type == MessageType.SCENE_DETAIL.getNumber()) {
            body = new SceneLoadResponse();
        } else if (type == MessageType.QUEUE_LIST.getNumber()) {
            body = new QueueDispatchResponse(QueueType.values()[(Integer) r.get("queueType") - 1]);
        } else if (type == MessageType.ALLIANCE_QUERY.getNumber() || type == MessageType.AL_QUERY.getNumber()) {
            ProtoRequest header = new ProtoRequest();
            header.setType(type == MessageType.AL_QUERY.getNumber() ? MessageType.AL_QUERY : MessageType.ALLIANCE_QUERY);
            body = new AllianceQueryResponse(header);
        } else if (type == MessageType.AL_QUEUE.getNumber() && role.allianceId != 0L) {
            body = new QueueResponse(QueueType.values()[(Integer) r.get("queueType") - 1]);
        } else if (type == MessageType.AL_GET_ALLIANCE_INFO.getNumber() && role.allianceId == (Long) r.get("allianceId")
                && role.allianceId != 0L) {
            body = new CheckResponse();
        } else if (type == MessageType.CHECK.getNumber()) {
            body = new RoleInfoResponse(roles);
        } else if (type == MessageType.GAME_INIT.getNumber()) {
            body = new GameInitResponse(new CardTable(Integer.parseInt(s.getProperty("cardRecordVersion")), list(s, "cardRecords")),
                    new CardTable(Integer.parseInt(s.getProperty("cardRankVersion")), list(s, "cardRanks")));
        } else if (type == MessageType.TASK_LIST.getNumber()) {
            List<TaskItem> tasks = new ArrayList<TaskItem>();
            for (String t : list(s, "tasks")) {
                String[] f = t.split(":");
                TaskItem item = new TaskItem(Integer.parseInt(f[0]), TaskType.valueOf(f[1]), TaskState.valueOf(f[2]));
                if (r.get("taskType") == TaskType.JT_ANY || r.get("taskType") == item.getType()) {
                    tasks.add(item);
                }
            }
            body = new TaskListResponse(tasks);
        } else if (type == MessageType.CITY_INFO.getNumber() || type == MessageType.ENTER_GAME.getNumber()) {
            body = new EnterWorldResponse();
        }
        return body == null ? result(type, ResultCode.BAD_REQUEST) : new Packet(type, 0, body);
    }

    /** An answer with only a result: answers of types 41, 4 and 122 carry it, others carry nothing. */
    private static Packet result(int type, ResultCode code) {
        boolean carries = type == MessageType.PLAYER_DATA.getNumber() || type == MessageType.ROLE_DATA.getNumber()
                || type == MessageType.MODIFY_PASSWORD.getNumber();
        return new Packet(type, code.getNumber(), carries ? new AccountModifyResult(code) : null);
    }

    private static List<String> list(Properties s, String key) {
        return new ArrayList<String>(Arrays.asList(s.getProperty(key).split(",")));
    }

    /** The settings' role line of the account, split; null if it has none. */
    private static String[] role(String account) {
        String line = settings().getProperty("role." + account);
        return line == null ? null : line.split(",");
    }

    /** The account's role on that server, or null. */
    private static RoleInfo roleInfo(String account, String serverId) {
        String[] f = role(account);
        if (f == null || !f[0].equals(serverId)) {
            return null;
        }
        RoleInfo info = new RoleInfo();
        info.roleId = Long.parseLong(f[1]);
        info.roleName = f[2];
        info.cityId = Long.parseLong(f[3]);
        info.allianceId = Long.parseLong(f[4]);
        info.country = Country.values()[Integer.parseInt(f[5])];
        info.level = Integer.parseInt(f[6]);
        info.gold = Long.parseLong(f[7]);
        info.food = Long.parseLong(f[8]);
        info.wood = Long.parseLong(f[9]);
        info.moveCooldown = Long.parseLong(f[10]);
        info.moveCountdown = Long.parseLong(f[11]);
        info.loginTime = System.currentTimeMillis() / 1000L;
        for (String b : list(settings(), "buildings")) {
            String[] g = b.split(":");
            info.buildings.add(new TaskData(Integer.parseInt(g[0]), Integer.parseInt(g[1]), Integer.parseInt(g[2])));
        }
        return info;
    }
}
