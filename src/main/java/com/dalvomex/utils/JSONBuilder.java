/*
 * Wraps an org.json JSONObject with chained put methods that each return the builder. They differ
 * in which values they skip and in how they handle a JSONException: most rethrow it as the
 * unchecked error from MLExceptionHandler.encodeJsonError naming the key, while putIfAvailable
 * only logs it. build returns the wrapped object itself, so later puts still change it.
 */
package com.dalvomex.utils;

import com.dalvomex.MLLog;
import com.dalvomex.exception.MLExceptionHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * Text that does not parse as a JSON object gives an empty builder instead of an error.
     */
    public static JSONBuilder wrap(String jsonStr) {
        JSONBuilder builder = new JSONBuilder();
        try {
            builder.json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            builder.json = new JSONObject();
        }
        return builder;
    }

    /**
     * Copies the map into a new JSONObject. A null map gives an empty builder, and a failing entry
     * stops the wrap with the encode error for its key.
     */
    public static JSONBuilder wrap(Map<String, ?> map) {
        JSONBuilder builder = new JSONBuilder();
        if (map != null) {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    throw MLExceptionHandler.encodeJsonError(entry.getKey(), e);
                }
            }
            builder.json = json;
        }
        return builder;
    }

    public JSONObject build() {
        return json;
    }

    public String buildString() {
        return MLUtils.getString(json);
    }

    public int length() {
        return json.length();
    }


    public JSONBuilder putAlways(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError(key, e);
        }
        return this;
    }

    /**
     * Like putIfNotNull, except that an encode failure is only logged under logTag and the key is
     * left out.
     */
    public JSONBuilder putIfAvailable(String logTag, String key, Object value) {
        if (value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                MLLog.e(logTag, "Unable to encode " + key);
            }
        }
        return this;
    }

    /**
     * Zero and negative values are left out: -1 or 0 adds nothing, while 5 is stored.
     */
    public JSONBuilder putIfLargerThanZero(String key, long value) {
        if (value > 0) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError(key, e);
            }
        }
        return this;
    }

    public JSONBuilder putIfNotEmpty(String key, Map<?, ?> map) {
        try {
            if (map != null && !map.isEmpty()) {
                json.put(key, map);
            }
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError(key, e);
        }
        return this;
    }

    /**
     * A null or empty object is left out, so no key ever maps to {}.
     */
    public JSONBuilder putIfNotEmpty(String key, JSONObject object) {
        try {
            if (object != null && object.length() != 0) {
                json.put(key, object);
            }
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError(key, e);
        }
        return this;
    }


    public JSONBuilder putIfNotNull(String key, Object value) {
        if (value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError(key, e);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
