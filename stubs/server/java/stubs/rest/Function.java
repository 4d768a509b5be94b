// Stand-in for the SDK's REST server, used by tests and the start command: server logic that an
// app area registers under a name and that POST /2.0/functions/<name> runs.
package stubs.rest;

public interface Function {
    /**
     * Returns the reply (a JSONObject or JSONArray, sent as is); a RestError refuses the call, any
     * other exception (org.json's JSONException is a checked one) fails it with code 141.
     */
    Object run(Call call) throws Exception;
}
