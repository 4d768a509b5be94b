/*
 * Models a group parsed from JSON, with members, free-form attributes and an optional most recent
 * message. It turns back into a JSON body that holds only owner, name and members. Java
 * serialization is customised so that the attributes JSONObject is stored as its string form:
 * writeObject appends it after the default fields, and readObject reads it back in the same order
 * through IMUtils.readAttributes.
 */
package com.dalvomex.im.entity;

import com.dalvomex.im.IMUtils;
import com.dalvomex.utils.JSONBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Group implements Serializable {
    private String id;
    private String name;
    private String owner;
    private List<String> members;
    private JSONObject attributes;
    private long ts;
    private MessageHistory messageHistory;

    /**
     * Only a null argument yields null. Missing id, name or owner become empty strings and a
     * missing ts becomes 0.
     */
    public static Group fromJSONObject(JSONObject json) {
        if (null != json) {
            try {
                Group group = new Group();
                group.setId(json.optString(EntityFields.ID));
                group.setName(json.optString(EntityFields.NAME));
                group.setAttributes(json.optJSONObject(EntityFields.ATTRIBUTES));
                group.setOwner(json.optString(EntityFields.OWNER));
                // IMUtils converts a members array to strings; when the key is absent,
                // optJSONArray passes null to that helper.
                group.setMembers(IMUtils.convertJSONArrayToStringList(json.optJSONArray(EntityFields.MEMBERS)));
                group.setTs(json.optLong(EntityFields.TS));
                // A history is parsed only when recent is present; a recent value that cannot be
                // parsed leaves messageHistory null.
                if (json.has(EntityFields.RECENT)) {
                    group.setMessageHistory(MessageHistory.formJSONObject(json
                            .optJSONObject(EntityFields.RECENT)));
                }
                return group;
            } catch (JSONException e) {

            }
        }
        return null;
    }

    public static List<Group> fromJSONArray(JSONArray array) {
        List<Group> groups;
        // Null or empty input returns the immutable empty list. Elements that are not objects are
        // skipped, because fromJSONObject returns null for them.
        if (null != array && 0 != array.length()) {
            int length = array.length();
            groups = new ArrayList<Group>(length);
            for (int i = 0; i < length; i++) {
                Group group = fromJSONObject(array.optJSONObject(i));
                if (null != group) {
                    groups.add(group);
                }
            }
        } else {
            groups = Collections.emptyList();
        }

        return groups;
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public List<String> getMembers() {
        return members;
    }

    public MessageHistory getMessageHistory() {
        return messageHistory;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public long getTs() {
        return ts;
    }

    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    public void setMessageHistory(MessageHistory messageHistory) {
        this.messageHistory = messageHistory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // attributes is set to null while default serialization runs, so the JSONObject field
        // itself is not written. The finally block restores it even if writing throws, leaving the
        // live object unchanged.
        JSONObject attrs = attributes;
        attributes = null;
        try {
            out.defaultWriteObject();
        } finally {
            attributes = attrs;
        }
        // The attributes follow the default fields as a String, or as null when unset. readObject
        // must consume this extra object at the same position.
        out.writeObject(null != attrs ? attrs.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The default fields must be read first, so that the stream is positioned at the
        // attributes string that writeObject wrote last.
        in.defaultReadObject();
        attributes = IMUtils.readAttributes(in);
    }

    public JSONObject toJSONObject() {
        // Only owner, name and members are sent; id, ts, attributes and messageHistory are left
        // out of the JSON.
        return new JSONBuilder()
                .putIfNotNull(EntityFields.OWNER, owner)
                .putIfNotNull(EntityFields.NAME, name)
                .putIfNotNull(EntityFields.MEMBERS, IMUtils.convertStringListToJSONArray(members))
                .build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Group{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", owner='").append(owner).append('\'');
        sb.append(", members=").append(members);
        sb.append(", ts=").append(ts);
        sb.append(", messageHistory=").append(messageHistory);
        sb.append(", attributes=").append(attributes);
        sb.append('}');
        return sb.toString();
    }

}
