// Stand-in for the SDK's REST server, used by tests and the start command: a refusal, sent as
// HTTP 400 (401 bad signature, 404 not found) with {"errorCode": N, "errorMessage": "..."}.
package stubs.rest;

import org.json.JSONObject;

public class RestError extends RuntimeException {
    final int status;
    final int code;

    /** Codes as the SDK's MLException numbers them (202 username taken, 213 bad SMS code...). */
    public RestError(int code, String message) {
        this(400, code, message);
    }

    RestError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        Store.put(json, "errorCode", code);
        return Store.put(json, "errorMessage", getMessage());
    }
}
