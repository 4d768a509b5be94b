// Stand-in for the SDK's REST server, used by tests and the start command. An in-memory server on
// the JDK's HTTP server (127.0.0.1, a free port) that speaks the SDK's wire format under /2.0:
// signed requests, /classes (objects and queries), /batch, users and sessions, SMS codes,
// /installations and /functions. Other stand-in parts add their endpoints with handle().
package stubs.rest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class RestServer {
    private final HttpServer http;
    private final String appId;
    private final String clientKey;
    private final Store store = new Store();
    final Users users = new Users(store);
    private final Payments payments = new Payments(store);
    private final Map<String, Function> functions = new ConcurrentHashMap<>();

    private RestServer(String appId, String clientKey) throws IOException {
        this.appId = appId;
        this.clientKey = clientKey;
        // Binds the loopback address on port 0, so the system picks a free port and only this
        // machine can connect; baseUrl() reports whatever port was chosen, unlike the SDK's hosted
        // service, which is reached at a fixed network address.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "rest-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        endpoint("/2.0/", this::api);
        new Cloud(this);
        Analytics.register(this);
        http.start();
    }

    /** Starts a server that takes requests signed with this app id and client key. */
    public static RestServer start(String appId, String clientKey) {
        try {
            return new RestServer(appId, clientKey);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String restUrl() {
        return baseUrl() + "/2.0";
    }

    public void function(String name, Function function) {
        functions.put(name, function);
    }

    public Store store() {
        return store;
    }

    public Payments payments() {
        return payments;
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        return users.smsCode(phone);
    }

    /** Sends a new SMS code to the phone, as the SMS code requests do; smsCode(phone) reads it. */
    public String sendSmsCode(String phone) {
        return users.newCode(phone);
    }

    /** A new session token for the user, as a log-in hands out. */
    public String logIn(String userId) {
        return users.newSession(userId);
    }

    /** Another area's endpoints on the same port; the longest matching prefix wins. */
    public void handle(String pathPrefix, HttpHandler handler) {
        http.createContext(pathPrefix, handler);
    }

    /** One request to an endpoint: its path below /2.0/ and its body; the reply is bytes (sent as they are) or JSON. */
    interface Endpoint {
        Object serve(HttpExchange exchange, String path, byte[] body) throws JSONException;
    }

    /** Endpoints under /2.0 on the same port, signed like the rest (but a public file's url). */
    void endpoint(String pathPrefix, Endpoint endpoint) {
        handle(pathPrefix, exchange -> serve(exchange, endpoint));
    }

    private void serve(HttpExchange exchange, Endpoint endpoint) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = exchange.getRequestURI().getPath().substring("/2.0/".length());
            if (!path.startsWith("files/") || !"GET".equals(exchange.getRequestMethod())) {
                checkSignature(exchange);
            }
            reply = endpoint.serve(exchange, path, readAll(exchange.getRequestBody()));
        } catch (JSONException e) {
            status = 400;
            reply = new RestError(107, "Invalid JSON: " + e.getMessage()).toJson();
        } catch (RestError e) {
            status = e.status;
            reply = e.toJson();
        } catch (RuntimeException e) {
            status = 500;
            reply = new RestError(500, 1, String.valueOf(e)).toJson();
        }
        byte[] bytes = reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply == null ? "{}" : reply).getBytes(StandardCharsets.UTF_8);
        if (!(reply instanceof byte[])) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The body as JSON, or the URL parameters when there is none. */
    private Object api(HttpExchange exchange, String path, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JSONObject params = text.isEmpty() ? query(exchange.getRequestURI().getRawQuery()) : json(text);
        return route(new Call(this, exchange.getRequestMethod(), path, exchange.getRequestHeaders(), params));
    }

    /** X-ML-Request-Sign is md5hex(timestamp + clientKey) + "," + timestamp. */
    private void checkSignature(HttpExchange exchange) {
        String sign = exchange.getRequestHeaders().getFirst("X-ML-Request-Sign");
        int comma = sign == null ? -1 : sign.lastIndexOf(',');
        if (!appId.equals(exchange.getRequestHeaders().getFirst("X-ML-AppId")) || comma < 0
                || !sign.substring(0, comma).equalsIgnoreCase(md5((sign.substring(comma + 1) + clientKey).getBytes(StandardCharsets.UTF_8)))) {
            throw new RestError(401, 1, "Unauthorized: bad app id or request signature.");
        }
    }

    private Object route(Call call) {
        String[] path = call.path.split("/");
        boolean post = "POST".equals(call.method);
        switch (path[0]) {
            case "classes":
                return objects(call, path[1], path.length > 2 ? path[2] : null);
            case "batch":
                return batch(call);
            case "users":
                if (path.length == 1) {
                    return users.signUp(call);
                } else if ("validate".equals(path[1])) {
                    return users.validate(call);
                } else if ("checkPassword".equals(path[1])) {
                    return users.checkPassword(call);
                }
                return objects(call, "_User", path[1]);
            case "login":
                if (!post) {
                    throw new RestError(404, 1, "No endpoint " + call.method + " /2.0/" + call.path);
                }
                return users.logIn(call);
            case "me":
                return users.me(call);
            case "requestEmailVerify":
            case "requestPasswordReset":
                return users.byEmail(call);
            case "requestSmsCode":
            case "requestLoginSmsCode":
            case "requestMobilePhoneVerify":
            case "requestPasswordResetBySmsCode":
                return users.sendCode(call, "requestMobilePhoneVerify".equals(path[0]) || "requestPasswordResetBySmsCode".equals(path[0]));
            case "loginByMobilePhone":
            case "verifySmsCode":
            case "verifyMobilePhone":
            case "resetPasswordBySmsCode":
                return users.byCode(call, path[0]);
            case "installations":
                JSONObject same = post && call.params().has("installationId") ? first(store.find("_Installation",
                        Store.put(new JSONObject(), "installationId", call.params().opt("installationId")))) : null;
                if (same != null) {
                    return saved(store.update("_Installation", same.optString("objectId"), call.params()), true);
                }
                return objects(call, "_Installation", path.length > 1 ? path[1] : null);
            case "functions":
                Function function = path.length > 1 && post ? functions.get(path[1]) : null;
                if (function == null) {
                    throw new RestError(404, 141, "No function " + call.path);
                }
                try {
                    return function.run(call);
                } catch (RestError e) {
                    throw e;
                } catch (Exception e) {
                    throw new RestError(141, "Function " + path[1] + " failed: " + e);
                }
            case "maxpay":
            case "IAP":
            case "google":
                return payments.route(call);
            default:
                throw new RestError(404, 1, "No endpoint " + call.method + " /2.0/" + call.path);
        }
    }

    /** /classes/<C>: POST creates, GET queries; /classes/<C>/query: POST queries; /classes/<C>/<id>: GET, PUT, DELETE. */
    private Object objects(Call call, String className, String id) {
        switch (call.method + (id == null ? "" : "query".equals(id) ? " query" : " id")) {
            case "POST":
                return saved(store.insert(className, call.params()), true);
            case "GET":
                return store.query(className, call.params(), true);
            case "POST query":
                return store.query(className, call.params(), false);
            case "GET id":
                JSONObject obj = store.get(className, id);
                if (obj == null) {
                    throw new RestError(404, 101, "Object not found.");
                }
                return store.output(className, obj, null, new String[0]);
            case "PUT id":
                JSONObject updated = "_User".equals(className) ? users.update(call, id) : store.update(className, id, call.params());
                return updated == null ? Store.put(new JSONObject(), "number", 0) : saved(updated, false);
            case "DELETE id":
                if ("_User".equals(className)) {
                    users.delete(call, id);
                }
                return Store.put(new JSONObject(), "number", store.delete(className, id) ? 1 : 0);
            default:
                throw new RestError(404, 1, "No endpoint " + call.method + " /2.0/" + call.path);
        }
    }

    static JSONObject saved(JSONObject obj, boolean created) {
        JSONObject reply = new JSONObject();
        if (created) {
            Store.put(reply, "objectId", obj.opt("objectId"));
            Store.put(reply, "createdAt", obj.opt("createdAt"));
        } else {
            Store.put(reply, "number", 1);
        }
        return Store.put(reply, "updatedAt", obj.opt("updatedAt"));
    }

    /** {"requests": [{"method", "path": "/2.0/...", "body"}]} -> one reply or error per request, in order. */
    private JSONArray batch(Call call) {
        JSONArray requests = call.params().optJSONArray("requests");
        JSONArray replies = new JSONArray();
        for (int i = 0; requests != null && i < requests.length(); i++) {
            JSONObject request = requests.optJSONObject(i);
            String path = request.optString("path").replaceFirst("^/(2\\.0/)?", "");
            try {
                replies.put(route(call.sub(request.optString("method"), path, request.optJSONObject("body"))));
            } catch (RestError e) {
                replies.put(Store.put(e.toJson(), "error", e.getMessage()));
            }
        }
        return replies;
    }

    static JSONObject first(List<JSONObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** A JSON array body (a list sent as is) reaches functions as {"list": [...]}. */
    static JSONObject json(String body) {
        try {
            return body.startsWith("[") ? new JSONObject().put("list", new JSONArray(body)) : new JSONObject(body);
        } catch (JSONException e) {
            throw new RestError(107, "Invalid JSON: " + e.getMessage());
        }
    }

    static JSONObject query(String rawQuery) {
        JSONObject params = new JSONObject();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    Store.put(params, URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
