/*
 * Parses JSON entries into Stranger objects, each holding an id, an online flag and an optional
 * most recent message. fromJSONArray collects the successes and drops elements that fail. Unlike
 * Friend, no type value is read.
 */
package com.dalvomex.im.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Stranger implements Serializable {
    private String id;
    private boolean online;
    private MessageHistory messageHistory;

    public static Stranger formJSONObject(JSONObject json) {
        if (null != json) {
            try {
                Stranger stranger = new Stranger();
                // id is required: getString throws on a missing id and the method returns null. So
                // {"online":true} gives null, while {"id":"s"} gives an offline stranger with no
                // history.
                stranger.setId(json.getString(EntityFields.ID));
                stranger.setOnline(json.optBoolean(EntityFields.ONLINE));

                // A recent key whose value is not a valid history object leaves messageHistory
                // null, rather than failing the whole stranger.
                if (json.has(EntityFields.RECENT)) {
                    stranger.setMessageHistory(MessageHistory.formJSONObject(json
                            .optJSONObject(EntityFields.RECENT)));
                }
                return stranger;
            } catch (JSONException e) {
            }

        }
        return null;
    }

    public static List<Stranger> fromJSONArray(JSONArray array) {
        List<Stranger> strangers;
        // Null or empty input returns the immutable empty list, which rejects add. Otherwise a
        // mutable ArrayList holds only the entries that parsed.
        if (null != array && 0 != array.length()) {
            int length = array.length();
            strangers = new ArrayList<Stranger>(length);
            for (int i = 0; i < length; i++) {
                Stranger stranger = Stranger.formJSONObject(array.optJSONObject(i));
                if (null != stranger) {
                    strangers.add(stranger);
                }
            }
        } else {
            strangers = Collections.emptyList();
        }
        return strangers;
    }

    public String getId() {
        return id;
    }

    public MessageHistory getMessageHistory() {
        return messageHistory;
    }

    public boolean isOnline() {
        return online;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageHistory(MessageHistory messageHistory) {
        this.messageHistory = messageHistory;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Stranger{");
        sb.append("id='").append(id).append('\'');
        sb.append(", online=").append(online);
        sb.append(", messageHistory=").append(messageHistory);
        sb.append('}');
        return sb.toString();
    }

}
