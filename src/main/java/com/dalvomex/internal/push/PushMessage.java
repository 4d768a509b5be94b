/*
 * Builds a push message from JSON: the message id from "mid", a group id from "gid" and the text
 * from "msg". PushResponse.parseMessages creates one for each entry in a reply.
 */
package com.dalvomex.internal.push;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {

    public static final int TYPE_PRIVATE = 0;
    public static final int TYPE_PUBLIC = 1;

    /**
     * isPublic is true only when gid equals TYPE_PUBLIC (1), so any other value, including this
     * default, counts as not public.
     */
    private int gid = -1;
    private long messageId;
    private String message;

    /**
     * All three keys are required; a missing or mistyped one throws JSONException to the caller.
     */
    public static PushMessage fromJSONObject(JSONObject jsonObject) throws JSONException {
        PushMessage pushMessage = new PushMessage();
        pushMessage.messageId = jsonObject.getLong("mid");
        pushMessage.gid = jsonObject.getInt("gid");
        pushMessage.message = jsonObject.getString("msg");
        return pushMessage;
    }

    public int getGid() {
        return gid;
    }

    public String getMessage() {
        return message;
    }

    public long getMessageId() {
        return messageId;
    }

    public boolean isPublic() {
        return gid == TYPE_PUBLIC;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PushMessage{");
        sb.append("gid=").append(gid);
        sb.append(", messageId=").append(messageId);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
