/*
 * Wraps a push server reply: the numeric "ret" code, checked against the named constants, and an
 * optional "data" object. parseMessages turns that data into PushMessage objects. It parses
 * whatever data is present, without checking the code.
 */
package com.dalvomex.internal.push;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushResponse {

    public static final int SUCCESS = 0;

    public static final int NODE_NOT_FOUND = 1001;
    public static final int ILLEGAL_ARGUMENTS = 65534;
    public static final int ILLEGAL_TOKEN = 65533;
    public static final int CHANNEL_NOT_FOUND = 65532;
    public static final int INTERNAL_ERROR = 65535;

    /**
     * -1 matches no constant, but fromJSONObject always replaces it because "ret" is required.
     */
    private int code = -1;
    private JSONObject data;

    public static PushResponse fromJSONObject(JSONObject rawResponse) throws JSONException {
        PushResponse pushResponse = new PushResponse();
        pushResponse.code = rawResponse.getInt("ret");
        // optJSONObject returns null when "data" holds something other than an object, so data
        // stays null in that case too.
        if (rawResponse.has("data")) {
            pushResponse.data = rawResponse.optJSONObject("data");
        }
        return pushResponse;
    }

    public int getCode() {
        return code;
    }

    public JSONObject getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    /**
     * Returns an empty list when data is null and throws when data lacks "msgs". One malformed
     * entry aborts the whole parse. The result is read-only, and order follows the JSON array.
     */
    public List<PushMessage> parseMessages() throws JSONException {
        List<PushMessage> pushMessages = new ArrayList<>();

        if (data != null) {
            JSONArray msgs = data.getJSONArray("msgs");
            int len = msgs.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = msgs.getJSONObject(i);
                PushMessage message = PushMessage.fromJSONObject(jsonObject);
                pushMessages.add(message);
            }
        }
        return Collections.unmodifiableList(pushMessages);
    }
}
