/*
 * Identifies the sender or target of a message by an id and a type code, with an optional gid, and
 * offers predicates that test the type. MessageBuilder sets id and type for outgoing targets, and
 * fromJSONObject fills all three fields from incoming JSON.
 */
package com.dalvomex.im.entity;

import com.dalvomex.utils.JSONBuilder;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSource implements Serializable {
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_ROOM = 2;
    public static final int TYPE_PASSENGER = 3;
    public static final int TYPE_STRANGER = 4;
    private String gid;
    private String id;
    /**
     * Defaults to 0, which equals TYPE_FRIEND, so a source whose type was never set reports
     * fromFriend as true.
     */
    private int type;

    public static MessageSource fromJSONObject(JSONObject json) {
        if (null != json) {
            try {
                MessageSource source = new MessageSource();
                // id is required, and a missing id makes the method return null. type falls back
                // to 0 and gid to an empty string.
                source.setId(json.getString(EntityFields.ID));
                source.setType(json.optInt(EntityFields.TYPE));
                source.setGid(json.optString(EntityFields.GID));
                return source;
            } catch (JSONException e) {
            }
        }
        return null;
    }

    public boolean fromFriend() {
        return type == TYPE_FRIEND;
    }

    public boolean fromGroup() {
        return type == TYPE_GROUP;
    }

    public boolean fromRoom() {
        return type == TYPE_ROOM;
    }

    public boolean fromStranger() {
        return type == TYPE_STRANGER;
    }

    public String getGid() {
        return gid;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject toJSONObject() {
        return new JSONBuilder()
                .putAlways(EntityFields.ID, id)
                .putAlways(EntityFields.TYPE, type)
                .putIfNotNull(EntityFields.GID, gid)
                .build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageSource{");
        sb.append("id='").append(id).append('\'');
        sb.append(", type=").append(type);
        sb.append(", gid='").append(gid).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
