/*
 * Parses friend entries from JSON into Friend objects, each of which can carry its most recent
 * message as a MessageHistory. fromJSONArray calls formJSONObject for each element and drops
 * elements that yield null, so one malformed entry never aborts the whole list.
 */
package com.dalvomex.im.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Friend implements Serializable {
    private String id;
    private boolean online;
    private MessageHistory messageHistory;
    private int type;

    public static Friend formJSONObject(JSONObject json) {
        if (null != json) {
            try {
                Friend friend = new Friend();
                // id is read with getString, so an entry without an id throws JSONException and
                // the method returns null. For example, {"online":true} yields null, while
                // {"id":"a"} yields an offline friend with type 0.
                friend.setId(json.getString(EntityFields.ID));
                friend.setOnline(json.optBoolean(EntityFields.ONLINE));
                // A recent value that is not an object makes optJSONObject return null, and
                // MessageHistory.formJSONObject turns that into a null history rather than a
                // failure.
                if (json.has(EntityFields.RECENT)) {
                    friend.setMessageHistory(MessageHistory.formJSONObject(json
                            .optJSONObject(EntityFields.RECENT)));
                }
                friend.setType(json.optInt(EntityFields.TYPE));
                return friend;
            } catch (JSONException e) {

            }
        }
        return null;
    }

    public static List<Friend> fromJSONArray(JSONArray array) {
        List<Friend> friends;
        // Null or empty input returns the immutable Collections.emptyList(), so callers must not
        // add to the result. Any other input returns a mutable ArrayList sized to the array.
        if (null != array && 0 != array.length()) {
            int length = array.length();
            friends = new ArrayList<Friend>(length);
            for (int i = 0; i < length; i++) {
                Friend friend = Friend.formJSONObject(array.optJSONObject(i));
                if (null != friend) {
                    friends.add(friend);
                }
            }
        } else {
            friends = Collections.emptyList();
        }

        return friends;
    }

    public String getId() {
        return id;
    }

    public MessageHistory getMessageHistory() {
        return messageHistory;
    }

    public int getType() {
        return type;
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

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Friend{");
        sb.append("id='").append(id).append('\'');
        sb.append(", online=").append(online);
        sb.append(", messageHistory=").append(messageHistory);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }

}
