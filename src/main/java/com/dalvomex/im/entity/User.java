/*
 * Turns a search reply's JSON array into User values holding the id, the numeric type and the raw
 * attributes object. Only fromJSONArray fills these fields, and the getters return them unchanged.
 */
package com.dalvomex.im.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user found by a search: id, type and attributes.
 */
public class User implements Serializable {
    private String id;
    private int type;
    private JSONObject attributes;

    /**
     * Never returns null. Non-object elements and entries without an id are dropped.
     */
    public static List<User> fromJSONArray(JSONArray array) {
        List<User> users = new ArrayList<User>();
        // The null check sits in the loop condition, so a null array yields an empty list rather
        // than a NullPointerException.
        for (int i = 0; null != array && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (null != json && json.has(EntityFields.ID)) {
                User user = new User();
                user.id = json.optString(EntityFields.ID);
                // A missing type reads as 0 through optInt, and a missing or non-object attributes
                // value stays null.
                user.type = json.optInt(EntityFields.TYPE);
                user.attributes = json.optJSONObject(EntityFields.ATTRIBUTES);
                users.add(user);
            }
        }
        return users;
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
