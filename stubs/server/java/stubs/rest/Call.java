// Stand-in for the SDK's REST server, used by tests and the start command: one request as the
// server's logic and the registered functions see it.
package stubs.rest;

import com.sun.net.httpserver.Headers;

import org.json.JSONObject;

public class Call {
    private final RestServer server;
    final String method;
    final String path;
    private final Headers headers;
    private final JSONObject params;

    Call(RestServer server, String method, String path, Headers headers, JSONObject params) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.params = params;
    }

    /** The JSON body, or the URL parameters when there is no body. */
    public JSONObject params() {
        return params;
    }

    /** The user that the X-ML-Session-Token names (without its password), or null. */
    public JSONObject user() {
        return server.users.user(header("X-ML-Session-Token"));
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public RestServer server() {
        return server;
    }

    /** A request of a batch: same headers (and so the same user). */
    Call sub(String method, String path, JSONObject body) {
        return new Call(server, method, path, headers, body == null ? new JSONObject() : body);
    }
}
