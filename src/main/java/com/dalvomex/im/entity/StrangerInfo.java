package com.dalvomex.im.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Stranger relation record read from server JSON, like FriendInfo.
 */
public class StrangerInfo implements Serializable {
    private String from;
    private String to;
    private long ts;
    private boolean online;

    /**
     * Missing from or to become empty strings, a missing ts becomes 0 and a missing online
     * becomes false.
     */
    public static StrangerInfo formJSONObject(JSONObject json) {
        if (null == json) {
            return null;
        }

        StrangerInfo strangerInfo = new StrangerInfo();
        strangerInfo.from = json.optString(EntityFields.FROM);
        strangerInfo.to = json.optString(EntityFields.TO);
        strangerInfo.ts = json.optLong(EntityFields.TS);
        strangerInfo.online = json.optBoolean(EntityFields.ONLINE);
        return strangerInfo;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getTs() {
        return ts;
    }

    public boolean isOnline() {
        return online;
    }
}
