/*
 * Stand-in for the IM server (not the real service), for tests. It keeps
 * everything in memory: the REST API that com.dalvomex.im's services call, on the JDK's
 * HttpServer, and the Socket.IO /chat namespace of ImSocketServer. MLParrot reaches both through
 * one serverUrl, so a small router on that port hands /socket.io/ connections to the Socket.IO
 * server and all others to the REST server. Every REST call but an attachment download must carry
 * X-ML-AppId and X-ML-Request-Sign = md5(ts + appKey) + "," + ts.
 */
package stubs.im;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImServer {

    static final InetAddress HOST = InetAddress.getLoopbackAddress();

    private final String appId;
    private final String appKey;
    private final HttpServer rest;
    private final ServerSocket front;
    private final ImSocketServer socket;

    // All state is guarded by this. Users: {id, type, attributes, installs, friends:{id:ts}, strangers:{id:ts}}.
    private final Map<String, JSONObject> users = new TreeMap<>();
    private final Map<String, Map<String, JSONObject>> docs = new HashMap<>();
    private final Map<String, JSONObject> passengers = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, List<JSONObject>> chats = new HashMap<>();
    private final Map<String, Long> hidden = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long lastTs;
    private int lastId;

    private ImServer(String appId, String appKey) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        docs.put("groups", new TreeMap<String, JSONObject>());
        docs.put("rooms", new TreeMap<String, JSONObject>());
        socket = new ImSocketServer(this);
        rest = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        rest.createContext("/", this::handle);
        rest.setExecutor(Executors.newCachedThreadPool(ImServer::daemon));
        rest.start();
        front = new ServerSocket(0, 50, HOST);
        daemon(this::accept).start();
    }

    /** Starts the servers for one app; the IM client's serverUrl is url(). */
    public static ImServer start(String appId, String appKey) throws IOException {
        return new ImServer(appId, appKey);
    }

    public String url() {
        return "http://" + HOST.getHostAddress() + ":" + front.getLocalPort();
    }

    // ---- router: one port for both servers

    private void accept() {
        try {
            while (true) {
                Socket in = front.accept();
                daemon(() -> route(in)).start();
            }
        } catch (IOException closed) {
        }
    }

    private void route(Socket in) {
        try (Socket client = in) {
            InputStream is = client.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int c = is.read(); c != -1 && c != '\n'; c = is.read()) {
                line.write(c);
            }
            line.write('\n');
            int port = line.toString("ISO-8859-1").contains(" /socket.io/") ? socket.port : rest.getAddress().getPort();
            try (Socket server = new Socket(HOST, port)) {
                server.getOutputStream().write(line.toByteArray());
                daemon(() -> pump(is, server)).start();
                pump(server.getInputStream(), client);
            }
        } catch (IOException ignored) {
        }
    }

    private static void pump(InputStream from, Socket to) {
        try {
            byte[] buffer = new byte[8192];
            for (int n = from.read(buffer); n != -1; n = from.read(buffer)) {
                to.getOutputStream().write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable r) {
        Thread thread = new Thread(r, "im-stand-in");
        thread.setDaemon(true);
        return thread;
    }

    // ---- REST

    private static class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        try {
            byte[] body = readAll(ex.getRequestBody());
            URI uri = ex.getRequestURI();
            String[] p = uri.getRawPath().substring(1).split("/");
            for (int i = 0; i < p.length; i++) {
                p[i] = URLDecoder.decode(p[i], "UTF-8");
            }
            String method = ex.getRequestMethod();
            if (p[0].equals("attachment") && method.equals("GET")) {
                synchronized (this) {
                    out = files.get(p.length > 1 ? p[1] : "");
                }
                if (out == null) {
                    throw new Fail(404, 5004, "File not found.");
                }
            } else {
                Headers h = ex.getRequestHeaders();
                if (!appId.equals(h.getFirst("X-ML-AppId")) || !signed(h.getFirst("X-ML-Request-Sign"))) {
                    throw new Fail(401, 5003, "Invalid app id or signature.");
                }
                Object result;
                synchronized (this) {
                    result = route(method, p, query(uri.getRawQuery()), body, h.getFirst("Content-Type"));
                }
                out = (result == null ? "" : result.toString()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = error(f.code, f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException | RuntimeException e) {
            status = 400;
            out = error(5005, String.valueOf(e.getMessage())).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String method, String[] p, Map<String, String> q, byte[] body, String type) throws JSONException {
        switch (p[0]) {
            case "ctx":
                return p.length == 1 ? search(users.values(), q, "id", "type", "attributes") : ctx(method, p, q, body);
            case "groups":
            case "rooms":
                return collection(method, p, q, body);
            case "passengers":
                return passengers(method, p, q, body);
            case "system":
                if (p.length == 2 && method.equals("POST")) {
                    deliver(Arrays.asList(p[1].split(",")), "sys", stamp(json(body)));
                    return null;
                }
                break;
            case "attachment":
                if (p.length == 1 && method.equals("POST")) {
                    return upload(body, type);
                }
                break;
        }
        throw new Fail(404, 5004, "No such endpoint.");
    }

    private Object ctx(String method, String[] p, Map<String, String> q, byte[] body) throws JSONException {
        String u = p[1];
        if (p.length == 2) {
            if (method.equals("GET")) {
                JSONObject user = existing(users, u);
                return new JSONObject().put("id", u).put("type", user.optInt("type")).put("attributes", user.get("attributes"))
                        .put("installs", user.get("installs")).put("sessions", new JSONArray(socket.sessions(u)))
                        .put("friends", new JSONArray(keys(user.getJSONObject("friends"))))
                        .put("groups", memberOf("groups", u)).put("rooms", memberOf("rooms", u));
            }
            user(u).put("type", json(body).getInt("type"));
            return null;
        }
        switch (p[2]) {
            case "friends":
            case "strangers":
                return relation(method, p, q, u);
            case "groups":
            case "rooms":
                JSONArray list = new JSONArray();
                for (JSONObject doc : docs.get(p[2]).values()) {
                    if (members(doc).contains(u)) {
                        list.put(view(doc, u));
                    }
                }
                return list;
            case "attributes":
                if (p.length == 4) {
                    user(u).getJSONObject("attributes").remove(p[3]);
                    return null;
                }
                return attributes(user(u), method, body);
            case "installs":
                JSONObject user = user(u);
                List<String> installs = strings(user.getJSONArray("installs"));
                installs.removeAll(strings(json(body).getJSONArray("installs")));
                user.put("installs", new JSONArray(installs));
                return null;
        }
        throw new Fail(404, 5004, "No such endpoint.");
    }

    /** /ctx/{u}/friends|strangers[/{id}[/chats]]. Friendship is mutual and ends being strangers. */
    private Object relation(String method, String[] p, Map<String, String> q, String u) throws JSONException {
        JSONObject mine = user(u).getJSONObject(p[2]);
        if (p.length == 3) {
            JSONArray list = new JSONArray();
            for (String id : keys(mine)) {
                JSONObject item = new JSONObject().put("id", id).put("online", socket.online(id))
                        .put("type", user(id).optInt("type"));
                List<JSONObject> recent = visible(chatKey(p[2], u, id), u, 0);
                list.put(recent.isEmpty() ? item : item.put("recent", recent.get(recent.size() - 1)));
            }
            return list;
        }
        String other = p[3];
        if (p.length == 5 && p[4].equals("chats")) {
            String key = chatKey(p[2], u, other);
            if (method.equals("GET")) {
                return history(key, u, q);
            }
            hidden.put(u + "|" + key, q.containsKey("hide") ? Long.parseLong(q.get("hide")) : now());
            return null;
        }
        if (method.equals("POST") && p[2].equals("friends")) {
            long ts = now();
            mine.put(other, ts);
            user(other).getJSONObject("friends").put(u, ts);
            mine = user(u).getJSONObject("strangers");
            mine.remove(other);
            user(other).getJSONObject("strangers").remove(u);
            return new JSONObject();
        }
        if (!mine.has(other)) {
            throw new Fail(404, 5004, other + " is not among the " + p[2] + " of " + u + ".");
        }
        if (method.equals("DELETE")) {
            mine.remove(other);
            user(other).getJSONObject(p[2]).remove(u);
            return null;
        }
        return new JSONObject().put("from", u).put("to", other).put("ts", mine.getLong(other)).put("online", socket.online(other));
    }

    /** /groups and /rooms: documents {id, name, owner, members, attributes, ts, users:{id:{...}}}. */
    private Object collection(String method, String[] p, Map<String, String> q, byte[] body) throws JSONException {
        Map<String, JSONObject> all = docs.get(p[0]);
        if (p.length == 1) {
            if (method.equals("GET")) {
                return search(all.values(), q, "id", "name", "owner", "members", "attributes", "ts");
            }
            JSONObject in = json(body);
            String id = p[0].charAt(0) + String.valueOf(++lastId);
            JSONObject doc = new JSONObject().put("id", id).put("name", in.opt("name")).put("owner", in.opt("owner"))
                    .put("members", new JSONArray()).put("attributes", new JSONObject()).put("ts", now()).put("users", new JSONObject());
            all.put(id, doc);
            update(doc, in);
            return id;
        }
        JSONObject doc = existing(all, p[1]);
        if (p.length == 2) {
            if (method.equals("GET")) {
                return view(doc, null);
            } else if (method.equals("PUT")) {
                update(doc, json(body));
            } else {
                all.remove(p[1]);
            }
            return null;
        }
        switch (p[2]) {
            case "members":
                if (p.length == 5) {
                    JSONObject users = doc.getJSONObject("users");
                    if (!users.has(p[3])) {
                        users.put(p[3], new JSONObject());
                    }
                    return attributes(users.getJSONObject(p[3]), method, body);
                }
                List<String> members = members(doc);
                List<String> change = strings(json(body).getJSONArray("members"));
                members.removeAll(change);
                if (method.equals("POST")) {
                    members.addAll(change);
                }
                doc.put("members", new JSONArray(members));
                return null;
            case "attributes":
                return attributes(doc, method, body);
            case "chats":
                String you = q.get("you");
                if (method.equals("GET")) {
                    return history("groups|" + doc.getString("id"), you, q);
                }
                hidden.put(you + "|groups|" + doc.getString("id"), Long.parseLong(q.get("hide")));
                return null;
            case "system":
                deliver(members(doc), "sys", stamp(json(body)));
                return null;
        }
        throw new Fail(404, 5004, "No such endpoint.");
    }

    /** Guests: created by POST /passengers or by a socket login with extras. */
    private Object passengers(String method, String[] p, Map<String, String> q, byte[] body) throws JSONException {
        if (p.length == 1) {
            JSONObject in = json(body);
            merge(passenger(in.getString("id")), in);
            return in.getString("id");
        }
        if (p.length == 4 && p[2].equals("chats")) {
            return history(chatKey("passengers", p[1], p[3]), p[3], q);
        }
        return existing(passengers, p[1]);
    }

    private Object upload(byte[] body, String type) {
        int at = type == null ? -1 : type.indexOf("boundary=");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = at < 0 ? -1 : text.indexOf("\r\n--" + type.substring(at + 9), start);
        String head = text.substring(0, Math.max(start, 0));
        int name = head.indexOf("filename=\"");
        if (end < 0 || !head.contains("name=\"attachment\"") || name < 0) {
            throw new Fail(400, 5006, "No attachment part.");
        }
        String id = "a" + (++lastId);
        files.put(id, Arrays.copyOfRange(body, start, end));
        return new JSONArray().put(url() + "/attachment/" + id + "/" + head.substring(name + 10, head.indexOf('"', name + 10)));
    }

    // ---- socket jobs (called by ImSocketServer)

    /** Answers a socket login: {success, id} or {success:false, error}. */
    synchronized JSONObject login(JSONObject o) throws JSONException {
        if (!appId.equals(o.optString("app")) || !signed(o.optString("sign"))) {
            return new JSONObject().put("success", false).put("error", error(5003, "Invalid app id or signature."));
        }
        String id;
        if (o.has("client")) {
            id = o.getString("client");
        } else if (o.has("username")) {
            id = o.getString("username");
            String password = passwords.get(id);
            if (password == null) {
                passwords.put(id, o.optString("password"));
            } else if (!password.equals(o.optString("password"))) {
                return new JSONObject().put("success", false).put("error", error(5003, "Wrong password."));
            }
        } else if (o.has("auth") && o.getJSONObject("auth").has("id")) {
            id = o.getJSONObject("auth").getString("id");
        } else {
            return new JSONObject().put("success", false).put("error", error(5001, "No account to log in with."));
        }
        if (o.has("extras")) {
            merge(passenger(id), o.getJSONObject("extras"));
        } else if (o.has("install") && !strings(user(id).getJSONArray("installs")).contains(o.getString("install"))) {
            user(id).getJSONArray("installs").put(o.getString("install"));
        }
        return new JSONObject().put("success", true).put("id", id);
    }

    /**
     * Stores and delivers a message: "message" to the receivers, "yourself" to the sender. The
     * sender's source type is that of the conversation (3 for a guest), with gid for groups and rooms.
     */
    synchronized void say(String sender, JSONObject message) throws JSONException {
        JSONObject to = message.getJSONObject("to");
        String target = to.getString("id");
        int type = to.optInt("type");
        boolean guest = passengers.containsKey(sender);
        JSONObject from = new JSONObject().put("id", sender).put("type", guest ? 3 : type);
        Collection<String> receivers = Collections.singletonList(target);
        String key;
        if (type == 1 || type == 2) {
            String kind = type == 1 ? "groups" : "rooms";
            receivers = members(existing(docs.get(kind), target));
            from.put("gid", target);
            key = type == 1 ? kind + "|" + target : null;
        } else if (guest || type == 3 || passengers.containsKey(target)) {
            key = guest ? chatKey("passengers", sender, target) : chatKey("passengers", target, sender);
        } else if (type == 4 && !user(sender).getJSONObject("friends").has(target)) {
            long ts = now();
            user(sender).getJSONObject("strangers").put(target, ts);
            user(target).getJSONObject("strangers").put(sender, ts);
            key = chatKey("strangers", sender, target);
        } else {
            key = chatKey(type == 4 ? "strangers" : "friends", sender, target);
        }
        stamp(message).put("from", from);
        if (key != null) {
            JSONObject entry = new JSONObject().put("speaker", sender).put("content", message.get("content"))
                    .put("ts", message.getLong("ts")).put("remark", message.opt("remark"));
            chats.computeIfAbsent(key, k -> new ArrayList<>()).add(entry);
        }
        List<String> others = new ArrayList<>(receivers);
        others.remove(sender);
        deliver(others, "message", message);
        deliver(Collections.singletonList(sender), "yourself", message);
    }

    /** Tells a user's friends ("online"/"offline") and strangers (with "_x") that the user came or went. */
    synchronized void presence(String id, boolean online) {
        JSONObject user = users.get(id);
        if (user != null) {
            String event = online ? "online" : "offline";
            socket.emit(keys(user.optJSONObject("friends")), event, id);
            socket.emit(keys(user.optJSONObject("strangers")), event + "_x", id);
        }
    }

    // ---- helpers

    private void deliver(Collection<String> ids, String event, JSONObject message) {
        socket.emit(ids, event, message);
    }

    private JSONObject stamp(JSONObject message) throws JSONException {
        return message.put("ts", now());
    }

    /** Server time in ms, strictly increasing, so that ts bounds are exact. */
    private long now() {
        lastTs = Math.max(lastTs + 1, System.currentTimeMillis());
        return lastTs;
    }

    private JSONObject user(String id) throws JSONException {
        JSONObject user = users.get(id);
        if (user == null) {
            user = new JSONObject().put("id", id).put("type", 0).put("attributes", new JSONObject())
                    .put("installs", new JSONArray()).put("friends", new JSONObject()).put("strangers", new JSONObject());
            users.put(id, user);
        }
        return user;
    }

    private JSONObject passenger(String id) throws JSONException {
        if (!passengers.containsKey(id)) {
            passengers.put(id, new JSONObject().put("id", id));
        }
        return passengers.get(id);
    }

    private static JSONObject existing(Map<String, JSONObject> all, String id) {
        JSONObject doc = all.get(id);
        if (doc == null) {
            throw new Fail(404, 5004, id + " not found.");
        }
        return doc;
    }

    private static String chatKey(String kind, String a, String b) {
        return kind.equals("passengers") || a.compareTo(b) < 0 ? kind + "|" + a + "|" + b : kind + "|" + b + "|" + a;
    }

    /** Entries newer than the viewer's hide mark and, when before > 0, older than before. */
    private List<JSONObject> visible(String key, String viewer, long before) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        Long mark = hidden.get(viewer + "|" + key);
        for (JSONObject entry : chats.getOrDefault(key, Collections.<JSONObject>emptyList())) {
            long ts = entry.getLong("ts");
            if ((mark == null || ts > mark) && (before <= 0 || ts < before)) {
                list.add(entry);
            }
        }
        return list;
    }

    /** The last limit visible entries before ts (all when 0), oldest first. */
    private JSONArray history(String key, String viewer, Map<String, String> q) throws JSONException {
        List<JSONObject> list = visible(key, viewer, Long.parseLong(q.getOrDefault("ts", "0")));
        int limit = Integer.parseInt(q.getOrDefault("limit", "0"));
        return new JSONArray(limit > 0 && list.size() > limit ? list.subList(list.size() - limit, list.size()) : list);
    }

    private JSONObject view(JSONObject doc, String viewer) throws JSONException {
        JSONObject view = new JSONObject(doc.toString());
        view.remove("users");
        List<JSONObject> recent = viewer == null ? Collections.<JSONObject>emptyList() : visible("groups|" + doc.getString("id"), viewer, 0);
        return recent.isEmpty() ? view : view.put("recent", recent.get(recent.size() - 1));
    }

    private JSONArray memberOf(String kind, String u) throws JSONException {
        JSONArray ids = new JSONArray();
        for (JSONObject doc : docs.get(kind).values()) {
            if (members(doc).contains(u)) {
                ids.put(doc.getString("id"));
            }
        }
        return ids;
    }

    /** Copies owner, name and members; a group's owner is always a member. */
    private void update(JSONObject doc, JSONObject in) throws JSONException {
        for (String key : new String[]{"owner", "name", "members"}) {
            if (in.has(key)) {
                doc.put(key, in.get(key));
            }
        }
        List<String> members = members(doc);
        if (doc.has("owner") && !members.contains(doc.getString("owner"))) {
            doc.getJSONArray("members").put(doc.getString("owner"));
        }
    }

    /** GET returns, PUT replaces, POST merges into and DELETE clears holder.attributes. */
    private Object attributes(JSONObject holder, String method, byte[] body) throws JSONException {
        if (method.equals("GET")) {
            return holder.optJSONObject("attributes") == null ? new JSONObject() : holder.getJSONObject("attributes");
        }
        JSONObject attributes = method.equals("POST") && holder.optJSONObject("attributes") != null ? holder.getJSONObject("attributes") : new JSONObject();
        holder.put("attributes", method.equals("DELETE") ? attributes : merge(attributes, json(body)));
        return null;
    }

    /** Documents whose field or attribute equals every query value, sorted by _sort ("-" descending), then paged. */
    private static JSONArray search(Collection<JSONObject> all, Map<String, String> q, String... fields) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject doc : all) {
            boolean match = true;
            for (Map.Entry<String, String> e : q.entrySet()) {
                match &= e.getKey().startsWith("_") || e.getValue().equals(value(doc, e.getKey()));
            }
            if (match) {
                JSONObject item = new JSONObject();
                for (String field : fields) {
                    item.putOpt(field, doc.opt(field));
                }
                found.add(item);
            }
        }
        String sort = q.get("_sort");
        if (sort != null) {
            String key = sort.replaceFirst("^-", "");
            found.sort((a, b) -> (sort.startsWith("-") ? -1 : 1) * value(a, key).compareTo(value(b, key)));
        }
        int skip = Math.min(Integer.parseInt(q.getOrDefault("_skip", "0")), found.size());
        int limit = Integer.parseInt(q.getOrDefault("_limit", "0"));
        return new JSONArray(found.subList(skip, limit > 0 ? Math.min(found.size(), skip + limit) : found.size()));
    }

    private static String value(JSONObject doc, String key) {
        JSONObject attributes = doc.optJSONObject("attributes");
        return attributes != null && attributes.has(key) ? attributes.optString(key) : doc.optString(key);
    }

    private static JSONObject merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            into.put(key, from.get(key));
        }
        return into;
    }

    private static List<String> keys(JSONObject json) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    private static List<String> members(JSONObject doc) throws JSONException {
        return strings(doc.getJSONArray("members"));
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    private static JSONObject json(byte[] body) throws JSONException {
        return new JSONObject(new String(body, StandardCharsets.UTF_8));
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("errorCode", code).put("errorMessage", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean signed(String sign) {
        int comma = sign == null ? -1 : sign.indexOf(',');
        return comma > 0 && sign.substring(0, comma).equals(md5(sign.substring(comma + 1) + appKey));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
