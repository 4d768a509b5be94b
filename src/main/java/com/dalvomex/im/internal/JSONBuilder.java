package com.dalvomex.im.internal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fluent JSONObject building for the IM entities and services.
 */
public class JSONBuilder {

    private JSONObject json = new JSONObject();

    /**
     * Builds on the given object itself, not a copy. A null object gives an empty one.
     */
    public static JSONBuilder wrap(JSONObject json) {
        JSONBuilder builder = new JSONBuilder();
        if (null != json) {
            builder.json = json;
        }
        return builder;
    }

    public JSONObject build() {
        return json;
    }

    /**
     * In org.json, putting a null value removes the key instead of storing null.
     */
    public JSONBuilder putAlways(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Unable to encode " + key, e);
        }
        return this;
    }

    public JSONBuilder putIfNotNull(String key, Object value) {
        return null == value ? this : putAlways(key, value);
    }
}
