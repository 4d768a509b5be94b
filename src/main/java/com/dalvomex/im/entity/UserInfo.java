/*
 * Parses the current user's JSON document into a UserInfo, converting each of the five id lists
 * with IMUtils.convertJSONArrayToStringList. The getters return the stored list objects
 * themselves, so a caller changing a returned list changes this instance. A null document, or a
 * conversion that throws JSONException, gives null instead of a partly filled object.
 */
package com.dalvomex.im.entity;

import com.dalvomex.im.IMUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current user's document: type, attributes, install ids, open sessions, and the ids of the
 * user's friends, groups and rooms.
 */
public class UserInfo implements Serializable {
    private String id;
    private int type;
    private JSONObject attributes;
    private List<String> installs;
    private List<String> sessions;
    private List<String> friends;
    private List<String> groups;
    private List<String> rooms;

    /**
     * Only null input yields null. Missing lists stay null.
     */
    public static UserInfo fromJSONObject(JSONObject json) {
        if (null != json) {
            // The opt* reads cannot throw; the try is there for the list conversions, and any
            // JSONException from them makes the method fall through to return null.
            try {
                UserInfo info = new UserInfo();
                // A missing id becomes an empty string and a missing type becomes 0.
                info.id = json.optString(EntityFields.ID);
                info.type = json.optInt(EntityFields.TYPE);
                info.attributes = json.optJSONObject(EntityFields.ATTRIBUTES);
                // optJSONArray hands the converter null when the key is absent or holds something
                // other than an array.
                info.installs = IMUtils.convertJSONArrayToStringList(json.optJSONArray(EntityFields.INSTALL_IDS));
                info.sessions = IMUtils.convertJSONArrayToStringList(json.optJSONArray(EntityFields.SESSIONS));
                info.friends = IMUtils.convertJSONArrayToStringList(json.optJSONArray(EntityFields.FRIENDS));
                info.groups = IMUtils.convertJSONArrayToStringList(json.optJSONArray(EntityFields.GROUPS));
                info.rooms = IMUtils.convertJSONArrayToStringList(json.optJSONArray(EntityFields.ROOMS));
                return info;
            } catch (JSONException e) {
            }
        }
        // Reached for null input and after a caught JSONException.
        return null;
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    public List<String> getFriends() {
        return friends;
    }

    public List<String> getGroups() {
        return groups;
    }

    public String getId() {
        return id;
    }

    public List<String> getInstalls() {
        return installs;
    }

    public List<String> getRooms() {
        return rooms;
    }

    public List<String> getSessions() {
        return sessions;
    }

    public int getType() {
        return type;
    }
}
