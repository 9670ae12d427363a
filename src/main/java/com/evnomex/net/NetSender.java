/*
 * Opens sockets on one single-thread queue per connection, writes requests as serialized objects
 * on the current connection, and reads Packets on a separate daemon thread for each connection.
 * Every outcome goes through post, which runs on the main looper's handler and hands each
 * registered callback its own Message. init must run before anything is posted, because post uses
 * the handler that init creates. The connections map, the current pointer and the callbacks list
 * are shared by the main thread, the queue threads and the reader threads.
 */
package com.evnomex.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evnomex.core.MessageType;
import com.evnomex.core.Request;
import com.evnomex.core.ResultCode;
import com.evnomex.core.TaskType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's socket layer. Connections are named by a socket id; requests go out on the last
 * connected one as serialized objects, and every registered callback gets, on the main thread:
 * 61440 connect result (obj: the socket id, arg2: 0 or an error code), 61442 answer (arg1: type,
 * arg2: result code, obj: answer), 61441 send failure, 61446 connection lost, 61449 server text.
 */
public final class NetSender {
    /**
     * Copy-on-write lets post walk the list while a callback registers or unregisters from inside
     * handleMessage.
     */
    private static final List<MessageCallback> callbacks = new CopyOnWriteArrayList<MessageCallback>();
    private static final Map<String, Connection> connections = new ConcurrentHashMap<String, Connection>();
    /**
     * Volatile, so send on any thread sees the connection that connect chose last; it is null
     * after that connection is closed.
     */
    private static volatile Connection current;
    private static Handler handler;

    public static void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    /** Closes every connection. */
    public static void reset() {
        close();
    }

    public static void register(MessageCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void unregister(MessageCallback callback) {
        callbacks.remove(callback);
    }

    /** Opens connection id (closing an older one of that id); the result comes as 61440. */
    public static void connect(final String id, String host, int port) {
        // Closing first shuts the socket and queue of any earlier connection under the same id, so
        // that connection's later failures are not reported.
        close(id);
        Connection c = new Connection(id, host, port);
        connections.put(id, c);
        // The new connection becomes current at once, before it is open; sends made in the
        // meantime queue behind open on the same thread, so they are written after it or fail as
        // 61441 if opening failed.
        current = c;
        c.queue.execute(c::open);
    }

    public static void close() {
        // The key view of a ConcurrentHashMap allows the removals that close(id) makes during this
        // loop.
        for (String id : connections.keySet()) {
            close(id);
        }
    }

    public static void close(String id) {
        Connection c = connections.remove(id);
        if (c != null) {
            c.shut();
            // current is cleared only when it was this connection, so closing another id leaves
            // sends going to the last one connected.
            if (current == c) {
                current = null;
            }
        }
    }

    public static void disconnect(String id) {
        close(id);
    }

    public static void send(final Object request) {
        // Every request must be a Request; its type is read now so a failure message can report it
        // in arg1.
        final int type = ((Request) request).type;
        final Connection c = current;
        if (c == null || c.closed) {
            // With no usable connection, the failure is posted as 61441 with the request as obj,
            // and the network is not touched.
            post(61441, type, ResultCode.NET_ERROR.getNumber(), request);
            return;
        }
        // Writes run on the connection's queue, so they go out in call order and only after open
        // has finished.
        c.queue.execute(() -> c.write(type, request));
    }

    /** Sends a login request as a registration. */
    public static void sendRegister(Object request) {
        ((Request) request).type = MessageType.REGISTER.getNumber();
        // The request object itself is changed, so send reads and reports the REGISTER type.
        send(request);
    }

    public static void sendAll(ArrayList requests) {
        for (Object request : requests) {
            send(request);
        }
    }

    /** First request on the game world: whose role is to be played there. */
    public static void requestPlayer(String account, int serverId) {
        send(new Request(MessageType.PLAYER_DATA.getNumber()).put("account", account).put("serverId", serverId));
    }

    public static void requestWorldEntry(int worldId) {
        send(new Request(MessageType.WORLD_ENTRY.getNumber()).put("worldId", worldId));
    }

    public static void requestRoleData(long roleId) {
        send(new Request(MessageType.ROLE_DATA.getNumber()).put("roleId", roleId));
    }

    public static void requestScene(long roleId) {
        send(new Request(MessageType.SCENE.getNumber()).put("roleId", roleId));
    }

    public static void requestQueueList(long cityId, int type, int queueType) {
        send(new Request(type).put("cityId", cityId).put("queueType", queueType));
    }

    public static void requestQueue(int type, int queueType) {
        send(new Request(type).put("queueType", queueType));
    }

    public static void requestAlliance(int type) {
        send(new Request(type));
    }

    public static void requestCheck() {
        send(new Request(MessageType.CHECK.getNumber()));
    }

    public static void requestSceneDetail(long roleId) {
        send(new Request(MessageType.SCENE_DETAIL.getNumber()).put("roleId", roleId));
    }

    public static void requestTasks(TaskType type) {
        send(new Request(MessageType.TASK_LIST.getNumber()).put("taskType", type));
    }

    public static void requestCityInfo(long cityId, String name) {
        send(new Request(MessageType.CITY_INFO.getNumber()).put("cityId", cityId).put("name", name));
    }

    public static void requestEnterGame(long targetId) {
        send(new Request(MessageType.ENTER_GAME.getNumber()).put("targetId", targetId));
    }

    static void post(final int what, final int arg1, final int arg2, final Object obj) {
        // Each callback gets its own Message from the pool with the same values, so what one
        // callback does to its Message does not reach the next.
        handler.post(() -> {
            for (MessageCallback callback : callbacks) {
                Message msg = Message.obtain();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj = obj;
                callback.handleMessage(msg);
            }
        });
    }

    /** One socket: opened, written and closed in order on its own queue; read on its own thread. */
    static final class Connection {
        final String id;
        final String host;
        final int port;
        /**
         * One daemon thread per connection runs open and then every write in order; being a
         * daemon, it does not keep the process alive.
         */
        final ExecutorService queue = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "net-queue");
            t.setDaemon(true);
            return t;
        });
        /**
         * Set by shut from any thread and read by the queue and reader threads; once true, open,
         * read and the reader stop reporting failures.
         */
        volatile boolean closed;
        /**
         * The type of the last request written, reported as arg1 when the connection drops
         * (61446).
         */
        volatile int lastType;
        Socket socket;
        ObjectOutputStream out;

        Connection(String id, String host, int port) {
            this.id = id;
            this.host = host;
            this.port = port;
        }

        void open() {
            try {
                socket = new Socket();
                // Connecting waits at most 5000 ms; a failure lands in the catch and is posted as
                // 61440 with NET_ERROR.
                socket.connect(new InetSocketAddress(host, port), 5000);
                // The output stream is built and flushed before the input stream, because the
                // ObjectInputStream constructor waits for the peer's stream header; if both sides
                // built their input first, both would block.
                out = new ObjectOutputStream(socket.getOutputStream());
                out.flush();
                final ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                // The first packet is the server's greeting, and its code decides whether the
                // connection can be used.
                Packet greeting = (Packet) in.readObject();
                // If the connection was closed during the handshake, no result is posted at all.
                if (closed) {
                    return;
                }
                // Posted before the check, so callbacks get arg2 0 on success or the greeting's
                // nonzero code, and with a nonzero code the connection is then shut.
                post(61440, 0, greeting.code, id);
                if (greeting.code != 0) {
                    shut();
                    return;
                }
                // Reading moves to its own thread so the queue stays free for writes.
                Thread reader = new Thread(() -> read(in), "net-" + id);
                reader.setDaemon(true);
                reader.start();
            } catch (IOException | ClassNotFoundException e) {
                if (!closed) {
                    shut();
                    post(61440, 0, ResultCode.NET_ERROR.getNumber(), id);
                }
            }
        }

        void read(ObjectInputStream in) {
            try {
                while (true) {
                    Packet p = (Packet) in.readObject();
                    // After the greeting, type 0 packets are server text (61449, arg1 0), and any
                    // other type is an answer of that type (61442).
                    if (p.type == 0) {
                        post(61449, 0, p.code, p.body);
                    } else {
                        post(61442, p.type, p.code, p.body);
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                // A read error while not closed means the server side dropped. shut closes the
                // socket, which also ends this loop, but closed is already true, so nothing is
                // posted.
                if (!closed) {
                    shut();
                    post(61446, lastType, ResultCode.NET_ERROR.getNumber(), id);
                }
            }
        }

        void write(int type, Object request) {
            try {
                if (closed || out == null) {
                    throw new IOException("not connected");
                }
                lastType = type;
                out.writeObject(request);
                // reset clears the stream's table of objects already sent, so a request sent
                // again, possibly changed, is written in full instead of as a back-reference to
                // its first copy; it also keeps that table from growing.
                out.reset();
                out.flush();
            } catch (IOException e) {
                // A failed write posts 61441 but leaves the connection open.
                post(61441, type, ResultCode.NET_ERROR.getNumber(), request);
            }
        }

        void shut() {
            // closed is set first so that open and read, which fail once the socket is closed
            // below, find it set and stay silent.
            closed = true;
            // shutdown still runs the writes already queued, which then fail the closed check and
            // post 61441, but it takes no new tasks.
            queue.shutdown();
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
