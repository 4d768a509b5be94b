/*
 * Parses a JSON record with from, to, ts and online values into a FriendInfo, and a JSON array of
 * such records into a list. Missing keys never make parsing fail, because every field is read with
 * an opt getter that has a default.
 */
package com.dalvomex.im.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendInfo implements Serializable {
    private String from;
    private String to;
    private long ts;
    private boolean online;

    public static FriendInfo formJSONObject(JSONObject json) {
        if (null == json) {
            return null;
        }

        FriendInfo friendInfo = new FriendInfo();
        // Absent keys give defaults rather than errors: from and to become empty strings, ts
        // becomes 0 and online becomes false. A non-null object therefore always yields an
        // instance.
        friendInfo.setFrom(json.optString(EntityFields.FROM));
        friendInfo.setTo(json.optString(EntityFields.TO));
        friendInfo.setTs(json.optLong(EntityFields.TS));
        friendInfo.setOnline(json.optBoolean(EntityFields.ONLINE));

        return friendInfo;
    }

    public static List<FriendInfo> fromJSONArray(JSONArray jsonArray) {
        List<FriendInfo> friendInfos;
        // Null or empty input returns the immutable empty list, which rejects add. A non-empty
        // array gives a mutable ArrayList.
        if (null != jsonArray && 0 != jsonArray.length()) {
            int length = jsonArray.length();
            friendInfos = new ArrayList<FriendInfo>(length);
            for (int i = 0; i < length; i++) {
                // optJSONObject returns null for an element that is not an object, such as a
                // number. formJSONObject then returns null, and that element is skipped.
                FriendInfo friendInfo = FriendInfo.formJSONObject(jsonArray.optJSONObject(i));
                if (null != friendInfo) {
                    friendInfos.add(friendInfo);
                }
            }
        } else {
            friendInfos = Collections.emptyList();
        }

        return friendInfos;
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

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FriendInfo{");
        sb.append("from='").append(from).append('\'');
        sb.append(", to='").append(to).append('\'');
        sb.append(", ts=").append(ts);
        sb.append(", online=").append(online);
        sb.append('}');
        return sb.toString();
    }

}
