// Stand-in for the SDK's REST server, used by tests and the start command: the file server, cloud
// config and e-mail. Public files: PUT /2.0/files/<name> (raw bytes) -> {"name", "url"}, and an
// unsigned GET of that url. Private files of the app, by path, under /2.0/privateFiles: fileop
// (PUT, GET, DELETE), move, copy, createFolder, metaData, statistics, batchCopy, batchMove,
// batchDelete. Cloud config: POST /2.0/cconfigs/keys answers from class _CloudConfig
// ({"name", "defaultValue"}). E-mail: POST /2.0/mails/sendByProvider keeps the mail in class _Mail.
package stubs.rest;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Cloud {
    private final RestServer server;
    /** Public files by "<random>/<name>". */
    private final Map<String, Node> files = new ConcurrentHashMap<>();
    /** Private files and folders by absolute path; "/" is the root folder. */
    private final TreeMap<String, Node> tree = new TreeMap<>();

    private static final class Node {
        final boolean dir;
        final byte[] data;
        final String type;
        String createdAt = Store.now();
        final String updatedAt = createdAt;

        Node(boolean dir, byte[] data, String type) {
            this.dir = dir;
            this.data = data;
            this.type = type;
        }
    }

    Cloud(RestServer server) {
        this.server = server;
        tree.put("/", new Node(true, new byte[0], null));
        server.endpoint("/2.0/files/", this::files);
        server.endpoint("/2.0/privateFiles/", this::privateFiles);
        server.endpoint("/2.0/cconfigs/keys", this::config);
        server.endpoint("/2.0/mails/sendByProvider", this::mail);
    }

    private Object files(HttpExchange exchange, String path, byte[] body) {
        String name = path.substring("files/".length());
        if ("PUT".equals(exchange.getRequestMethod()) && !name.isEmpty() && !name.contains("/")) {
            String folder = UUID.randomUUID().toString().replace("-", "");
            files.put(folder + "/" + name, new Node(false, body, exchange.getRequestHeaders().getFirst("Content-Type")));
            JSONObject reply = Store.put(new JSONObject(), "name", name);
            return Store.put(reply, "url", server.baseUrl() + "/2.0/files/" + folder + "/" + encode(name));
        }
        Node file = "GET".equals(exchange.getRequestMethod()) ? files.get(name) : null;
        if (file == null) {
            throw new RestError(404, 101, "No file " + name);
        }
        exchange.getResponseHeaders().set("Content-Type", String.valueOf(file.type));
        return file.data;
    }

    private Object privateFiles(HttpExchange exchange, String path, byte[] body) {
        String[] op = path.substring("privateFiles/".length()).split("/", 2);
        String target = normal(op.length > 1 ? op[1] : "");
        JSONObject params = RestServer.query(exchange.getRequestURI().getRawQuery());
        boolean overwrite = params.optBoolean("overwrite");
        synchronized (tree) {
            switch (exchange.getRequestMethod() + " " + op[0]) {
                case "PUT fileop":
                    if (!RestServer.md5(body).equals(params.optString("hash"))) {
                        throw new RestError(1, "The hash does not match the content.");
                    }
                    return meta(target, write(target, new Node(false, body,
                            exchange.getRequestHeaders().getFirst("Content-Type")), overwrite));
                case "GET fileop":
                    Node file = node(target);
                    if (file.dir) {
                        throw new RestError(1, target + " is a folder.");
                    }
                    exchange.getResponseHeaders().set("Content-Type", file.type);
                    return file.data;
                case "DELETE fileop":
                    JSONObject deleted = meta(target, node(target));
                    remove(target);
                    return deleted;
                case "POST move":
                case "POST copy":
                    String to = normal(params.optString("to_path"));
                    return meta(to, transfer(normal(params.optString("from_path")), to, overwrite, "move".equals(op[0])));
                case "POST createFolder":
                    Node folder = tree.get(target);
                    return meta(target, folder != null && folder.dir ? folder : write(target, new Node(true, new byte[0], null), false));
                case "GET metaData":
                    return list(target, params);
                case "POST statistics":
                    int count = 0;
                    long bytes = 0;
                    for (Node node : tree.values()) {
                        count += node.dir ? 0 : 1;
                        bytes += node.data.length;
                    }
                    JSONObject usage = Store.put(new JSONObject(), "files", count);
                    Store.put(usage, "folders", tree.size() - 1 - count);
                    return Store.put(usage, "bytes", bytes);
                case "POST batchCopy":
                case "POST batchMove":
                case "POST batchDelete":
                    return batch(op[0], RestServer.json(new String(body, StandardCharsets.UTF_8)).optJSONArray("paths"));
                default:
                    throw new RestError(404, 1, "No endpoint " + exchange.getRequestMethod() + " /2.0/" + path);
            }
        }
    }

    /** metaData: the entry, and with list=true a folder's children (skip, limit) as "contents". */
    private JSONObject list(String target, JSONObject params) {
        Node node = node(target);
        JSONObject json = meta(target, node);
        if (node.dir && params.optBoolean("list")) {
            List<String> children = new ArrayList<>();
            for (String path : subtree(target)) {
                if (!path.equals(target) && path.lastIndexOf('/') == ("/".equals(target) ? 0 : target.length())) {
                    children.add(path);
                }
            }
            JSONArray contents = new JSONArray();
            int skip = params.optInt("skip");
            int limit = params.optInt("limit", 200);
            for (String child : children.subList(Math.min(skip, children.size()), Math.min(skip + limit, children.size()))) {
                contents.put(Store.put(meta(child, tree.get(child)), "path", encode(child)));
            }
            Store.put(json, "contents", contents);
        }
        return json;
    }

    /** Each item done alone; the reply lists those done. */
    private JSONObject batch(String op, JSONArray paths) {
        JSONArray done = new JSONArray();
        boolean delete = "batchDelete".equals(op);
        for (int i = 0; paths != null && i < paths.length(); i++) {
            JSONObject pair = paths.optJSONObject(i);
            if (!delete && pair == null) {
                continue;
            }
            try {
                String from = normal(delete ? paths.optString(i) : pair.optString("from"));
                if (delete) {
                    node(from);
                    remove(from);
                } else {
                    transfer(from, normal(pair.optString("to")), false, "batchMove".equals(op));
                }
                done.put(from);
            } catch (RestError e) {
                // not done: left out of the list
            }
        }
        boolean all = paths != null && done.length() == paths.length();
        String kind = delete ? "deleted" : "completed";
        return Store.put(Store.put(new JSONObject(), "is_all_" + kind, all), kind + "_paths", done);
    }

    private Node transfer(String from, String to, boolean overwrite, boolean move) {
        node(from);
        if (to.equals(from) || to.startsWith(from + "/")) {
            throw new RestError(119, "Cannot put " + from + " into itself.");
        }
        Node old = tree.get(to);
        if (old != null && !overwrite) {
            throw new RestError(119, to + " already exists.");
        }
        remove(to);
        folders(to);
        for (String path : subtree(from)) {
            Node node = tree.get(path);
            tree.put(to + path.substring(from.length()), move ? node : new Node(node.dir, node.data, node.type));
        }
        if (move) {
            remove(from);
        }
        return tree.get(to);
    }

    private Node write(String path, Node node, boolean overwrite) {
        Node old = tree.get(path);
        if (old != null && (old.dir || !overwrite)) {
            throw new RestError(119, path + " already exists.");
        }
        if (old != null) {
            node.createdAt = old.createdAt;
        }
        folders(path);
        tree.put(path, node);
        return node;
    }

    /** Makes the missing folders above path. */
    private void folders(String path) {
        for (int slash = path.indexOf('/', 1); slash > 0; slash = path.indexOf('/', slash + 1)) {
            Node node = tree.get(path.substring(0, slash));
            if (node != null && !node.dir) {
                throw new RestError(119, path.substring(0, slash) + " is a file.");
            }
            tree.putIfAbsent(path.substring(0, slash), new Node(true, new byte[0], null));
        }
    }

    private Node node(String path) {
        Node node = tree.get(path);
        if (node == null) {
            throw new RestError(404, 101, "No file or folder " + path);
        }
        return node;
    }

    private void remove(String path) {
        if (!"/".equals(path)) {
            tree.keySet().removeAll(subtree(path));
        }
    }

    /** The path and all that lies under it. */
    private List<String> subtree(String path) {
        String prefix = "/".equals(path) ? "/" : path + "/";
        List<String> paths = new ArrayList<>(tree.subMap(prefix, prefix + Character.MAX_VALUE).keySet());
        if (tree.containsKey(path) && !"/".equals(path)) {
            paths.add(0, path);
        }
        return paths;
    }

    private static JSONObject meta(String path, Node node) {
        JSONObject json = Store.put(new JSONObject(), "path", path);
        Store.put(json, "is_dir", node.dir);
        Store.put(json, "bytes", node.data.length);
        Store.put(json, "size", node.data.length + " bytes");
        Store.put(json, "createdAt", node.createdAt);
        Store.put(json, "updatedAt", node.updatedAt);
        if (!node.dir) {
            Store.put(json, "hash", RestServer.md5(node.data));
            Store.put(json, "Content-Type", node.type);
        }
        return json;
    }

    private Object config(HttpExchange exchange, String path, byte[] body) {
        if (!"POST".equals(exchange.getRequestMethod())) {
            throw new RestError(404, 1, "No endpoint " + exchange.getRequestMethod() + " /2.0/" + path);
        }
        JSONArray keys = RestServer.json(new String(body, StandardCharsets.UTF_8)).optJSONArray("keys");
        JSONObject where = keys == null ? new JSONObject() : Store.put(new JSONObject(), "name", Store.put(new JSONObject(), "$in", keys));
        JSONArray reply = new JSONArray();
        for (JSONObject entry : server.store().find("_CloudConfig", where)) {
            reply.put(Store.put(Store.put(new JSONObject(), "name", entry.optString("name")),
                    "defaultValue", entry.opt("defaultValue")));
        }
        return reply;
    }

    private Object mail(HttpExchange exchange, String path, byte[] body) {
        JSONObject mail = RestServer.json(new String(body, StandardCharsets.UTF_8));
        JSONObject provider = mail.optJSONObject("provider");
        if (!"POST".equals(exchange.getRequestMethod()) || mail.optString("templateName").isEmpty() || provider == null
                || provider.optString("from").isEmpty() || provider.optJSONArray("to") == null
                || provider.optJSONArray("to").length() == 0) {
            throw new RestError(1, "A mail needs a template, a sender and recipients.");
        }
        server.store().insert("_Mail", mail);
        return Store.put(new JSONObject(), "success", true);
    }

    /** "/" + the path without empty segments. */
    private static String normal(String path) {
        StringBuilder normal = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                normal.append('/').append(segment);
            }
        }
        return normal.length() == 0 ? "/" : normal.toString();
    }

    /** As the SDK's Uri.encode: one segment, spaces as %20, '/' as %2F. */
    private static String encode(String text) {
        try {
            // Unlike Android's Uri.encode, which leaves '~', '!', ''', '(' and ')' as they are,
            // URLEncoder turns them into percent escapes, so a name containing any of them gets a
            // different url segment here.
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
