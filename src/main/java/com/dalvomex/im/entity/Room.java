/*
 * Models a room parsed from JSON, with an id, name, member list, timestamp and attributes, and
 * builds a JSON body holding the name and members. fromJSONArray skips elements that are not
 * objects. Java serialization writes the attributes JSONObject as a string after the default
 * fields, and readObject reads it back in that order through IMUtils.readAttributes.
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

public class Room implements Serializable {
    private String id;
    private String name;
    private List<String> members;
    private long ts;
    private JSONObject attributes;

    public static List<Room> fromJSONArray(JSONArray array) {
        List<Room> rooms;
        // Null or empty input returns the immutable empty list. A non-empty array gives a mutable
        // ArrayList, which can be shorter than the array when elements are skipped.
        if (null == array || 0 == array.length()) {
            rooms = Collections.emptyList();
        } else {
            final int length = array.length();
            rooms = new ArrayList<Room>(length);
            for (int i = 0; i < length; i++) {
                Room room = fromJSONObject(array.optJSONObject(i));
                if (null != room) {
                    rooms.add(room);
                }
            }
        }

        return rooms;
    }

    /**
     * Only null input yields null. A missing id or name becomes an empty string and a missing ts
     * becomes 0.
     */
    public static Room fromJSONObject(JSONObject json) {
        if (null != json) {
            try {
                Room room = new Room();
                room.setId(json.optString(EntityFields.ID));
                room.setName(json.optString(EntityFields.NAME));
                room.setAttributes(json.optJSONObject(EntityFields.ATTRIBUTES));
                // When the members key is absent, optJSONArray passes null to the IMUtils
                // converter.
                room.setMembers(IMUtils.convertJSONArrayToStringList(json.optJSONArray(EntityFields.MEMBERS)));
                room.setTs(json.optLong(EntityFields.TS));
                return room;
            } catch (JSONException e) {

            }
        }
        return null;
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

    public String getName() {
        return name;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONObject attrs = attributes;
        // The field is set to null during defaultWriteObject, so default serialization does not
        // write the JSONObject. The finally block puts it back even when writing throws.
        attributes = null;
        try {
            out.defaultWriteObject();
        } finally {
            attributes = attrs;
        }
        // Written after the default fields as a String, or as null when there are no attributes;
        // readObject depends on this position.
        out.writeObject(null != attrs ? attrs.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reading the default fields first positions the stream at the attributes string.
        in.defaultReadObject();
        attributes = IMUtils.readAttributes(in);
    }

    public JSONObject toJSONObject() {
        // name goes through putAlways and members through putIfNotNull; id, ts and attributes are
        // not included.
        return new JSONBuilder()
                .putAlways(EntityFields.NAME, name)
                .putIfNotNull(EntityFields.MEMBERS, IMUtils.convertStringListToJSONArray(members))
                .build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Room{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", members=").append(members);
        sb.append(", ts=").append(ts);
        sb.append(", attributes=").append(attributes);
        sb.append('}');
        return sb.toString();
    }

}
