// Stand-in for the express-tracking host, used by tests and the start command: an in-memory server
// on the JDK's HTTP server (127.0.0.1, a free port) holding shipment traces by carrier code and
// number. GET /query?type=&postid= answers {"com", "nu", "state", "data": [{"time", "context"}]}
// (newest entry first) and GET /index_all.html?type=&postid= is the web tracking page of the
// same trace; an unknown shipment gets 404.
package stubs.express;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExpressServer {
    private final HttpServer http;
    /** "type/number" -> {"com", "nu", "state", "data"}. */
    private final Map<String, JSONObject> shipments = new ConcurrentHashMap<>();

    private ExpressServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/query", exchange -> reply(exchange, "application/json", query(exchange)));
        http.createContext("/index_all.html", exchange -> reply(exchange, "text/html", page(exchange)));
        http.start();
    }

    public static ExpressServer start() {
        try {
            return new ExpressServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds the newest entry to the trace of this carrier's shipment and sets its state (0 in transit ... 4 returned). */
    public synchronized void addTrace(String type, String number, int state, String time, String context) {
        try {
            JSONObject shipment = shipments.get(type + "/" + number);
            if (shipment == null) {
                shipment = new JSONObject().put("com", type).put("nu", number).put("data", new JSONArray());
                shipments.put(type + "/" + number, shipment);
            }
            JSONArray data = new JSONArray().put(new JSONObject().put("time", time).put("context", context));
            JSONArray old = shipment.getJSONArray("data");
            for (int i = 0; i < old.length(); i++) {
                data.put(old.get(i));
            }
            shipment.put("state", state).put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject shipment(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return shipments.get(params.get("type") + "/" + params.get("postid"));
    }

    private String query(HttpExchange exchange) throws IOException {
        JSONObject shipment = shipment(exchange);
        return shipment == null ? null : shipment.toString();
    }

    private String page(HttpExchange exchange) throws IOException {
        JSONObject shipment = shipment(exchange);
        if (shipment == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><body><h3>").append(escape(shipment.optString("com")))
                .append(" ").append(escape(shipment.optString("nu"))).append("</h3><ul>");
        JSONArray data = shipment.optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            html.append("<li>").append(escape(data.optJSONObject(i).optString("time"))).append(" ")
                    .append(escape(data.optJSONObject(i).optString("context"))).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A null body is the 404 of an unknown shipment. */
    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = (body == null ? "{\"message\":\"No such shipment\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (body == null ? "application/json" : type) + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
