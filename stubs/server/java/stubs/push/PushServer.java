// Stand-in for the push server that the SDK's push client (com.dalvomex.sdk.PushClient) talks to,
// used by tests and the start command. The lookup is on the REST stand-in:
// GET /2.0/gopush/server/get?k=<key>&p=2 names the comet node (this server's own port on
// 127.0.0.1); GET /2.0/gopush/msg/get?k=<key>&m=<id> hands over the offline messages of the key
// with ids from m on, and forgets the key's offline messages. The comet node speaks the line
// protocol: the client subscribes with "*3", "$3", "sub", "$<n>", <key>, "$<n>", <heartbeat s>
// (each a CRLF line) and the server answers "+h" ("-p" to anything else); each heartbeat byte 'h'
// is answered "+h"; a connection silent for twice the heartbeat is closed. A message is pushed as
// "$<length>" and a line {"mid", "gid": 0, "msg"}; one for a key with no connection is kept until
// it is fetched. Message ids grow with the time of sending.
package stubs.push;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.rest.RestServer;

public class PushServer {
    private final ServerSocket comet;
    private final Map<String, Socket> online = new HashMap<>();
    private final Map<String, List<JSONObject>> offline = new HashMap<>();
    private final Map<String, Integer> subscriptions = new HashMap<>();
    private final Map<String, Integer> heartbeats = new HashMap<>();
    private final Set<Socket> ended = new HashSet<>();
    private long lastId;

    private PushServer(RestServer rest) throws IOException {
        comet = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
        rest.handle("/2.0/gopush/", this::lookup);
    }

    /** Starts the comet node and adds the lookup to the REST stand-in. */
    public static PushServer start(RestServer rest) {
        try {
            return new PushServer(rest);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Pushes a message (its JSON becomes the push intent's extras) to the client of this key. */
    public synchronized void send(String key, JSONObject message) {
        lastId = Math.max(lastId + 1, System.currentTimeMillis() * 1000);
        JSONObject push = json("mid", lastId, "gid", 0, "msg", message.toString());
        Socket socket = online.get(key);
        if (socket != null) {
            try {
                byte[] line = push.toString().getBytes(StandardCharsets.UTF_8);
                write(socket, "$" + line.length + "\r\n" + push + "\r\n");
                return;
            } catch (IOException e) {
                online.remove(key);
            }
        }
        offline.computeIfAbsent(key, k -> new ArrayList<>()).add(push);
    }

    /** How often the client of this key has subscribed. */
    public synchronized int subscriptions(String key) {
        return subscriptions.getOrDefault(key, 0);
    }

    public synchronized int heartbeats(String key) {
        return heartbeats.getOrDefault(key, 0);
    }

    /**
     * Drops the connection of this key at once (a reset, as when the network fails). The reset goes
     * out only when the connection's reading thread lets go of the socket, so this waits for that.
     */
    public synchronized void drop(String key) throws IOException, InterruptedException {
        Socket socket = online.remove(key);
        if (socket != null) {
            socket.setSoLinger(true, 0);
            socket.close();
            while (!ended.contains(socket)) {
                wait();
            }
        }
    }

    private void lookup(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        String key = params.getOrDefault("k", "");
        JSONObject reply = json("ret", 65534);
        if (!key.isEmpty() && exchange.getRequestURI().getPath().endsWith("/server/get")) {
            String node = "127.0.0.1:" + comet.getLocalPort();
            reply = json("ret", 0, "data", json("server", new JSONArray().put(node)));
        } else if (!key.isEmpty() && exchange.getRequestURI().getPath().endsWith("/msg/get")) {
            reply = json("ret", 0, "data", json("msgs", fetch(key, Long.parseLong(params.getOrDefault("m", "0")))));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONArray fetch(String key, long since) {
        JSONArray msgs = new JSONArray();
        for (JSONObject push : offline.getOrDefault(key, new ArrayList<>())) {
            if (push.optLong("mid") >= since) {
                msgs.put(push);
            }
        }
        offline.remove(key);
        return msgs;
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = comet.accept();
                daemon(() -> serve(socket));
            }
        } catch (IOException e) {
            // the server socket is gone
        }
    }

    /** One connection: the subscription, then heartbeats until it closes or falls silent. */
    private void serve(Socket socket) {
        String key = null;
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String[] command = {line(in), line(in), line(in), line(in), line(in), line(in), line(in)};
            int heartbeat = command[6] != null && command[6].matches("\\d+") ? Integer.parseInt(command[6]) : -1;
            if (!"*3".equals(command[0]) || !"sub".equals(command[2]) || command[4] == null || command[4].isEmpty()
                    || heartbeat < 0) {
                write(s, "-p\r\n");
                return;
            }
            key = command[4];
            s.setSoTimeout(heartbeat * 2000);
            synchronized (this) {
                online.put(key, s);
                subscriptions.merge(key, 1, Integer::sum);
                write(s, "+h\r\n");
            }
            for (int b; (b = in.read()) >= 0; ) {
                if (b == 'h') {
                    synchronized (this) {
                        heartbeats.merge(key, 1, Integer::sum);
                        write(s, "+h\r\n");
                    }
                }
            }
        } catch (IOException e) {
            // the client has gone or fell silent
        } finally {
            synchronized (this) {
                if (key != null && online.get(key) == socket) {
                    online.remove(key);
                }
                ended.add(socket);
                notifyAll();
            }
        }
    }

    /** A CRLF-ended line, or null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                return null;
            }
            line.write(b);
        }
        return line.toString("UTF-8").replaceAll("\r$", "");
    }

    private static void write(Socket socket, String text) throws IOException {
        socket.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
        socket.getOutputStream().flush();
    }

    private static JSONObject json(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "push-stand-in");
        thread.setDaemon(true);
        thread.start();
    }
}
