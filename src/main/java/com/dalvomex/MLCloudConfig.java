/*
 * Holds remote config parameters as a key-to-value map and serves typed reads that fall back to
 * caller defaults. Values come either from a server JSONArray of name/defaultValue entries decoded
 * by JsonDecoder, or from the currentConfig file in the internal directory. getCurrentCloudConfig
 * lazily loads a static synchronized cache from that file. writeToFile replaces that cache,
 * diffConfigs updates a config key by key, and clearInMemory sends the next read back to the file.
 */
package com.dalvomex;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.AssociationEncoder;
import com.dalvomex.sdk.JsonDecoder;
import com.dalvomex.sdk.ValueEncoder;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MLCloudConfig {

    /**
     * Shared by reference: diffConfigs changes it in place, and the map constructor stores the
     * caller's map without copying it.
     */
    private final Map<String, Object> values;
    /**
     * Set only by the JSONArray constructor, so configs loaded from the file have no original
     * text.
     */
    private JSONArray originalArray;

    MLCloudConfig(Map<String, Object> configs) {
        values = configs;

    }

    public MLCloudConfig(JSONArray params) {
        Map<String, Object> returnedValues = new ConcurrentHashMap<>();
        for (int i = 0, size = params.length(); i < size; i++) {
            JSONObject param;
            try {
                param = params.getJSONObject(i);
                // Duplicate names keep the value of the last entry.
                returnedValues.put(param.getString("name"), convertValue(param.get("defaultValue")));
            } catch (JSONException e) {
                // Any entry that is not an object, or that lacks name or defaultValue, aborts the
                // whole parse.
                throw MLExceptionHandler.parseJsonError(e);
            }

        }
        this.values = returnedValues;
        this.originalArray = params;
    }

    private static MLCloudConfig currentConfig;

    private Object convertValue(Object value) {
        return JsonDecoder.getInstance().decode(value);
    }


    /**
     * Applies the values of the given keys from latestConfig to config.
     *
     * @return the changed keys with their new values (null for removed keys); empty if nothing
     * changed, null if config is null
     */
    static synchronized Map<String, Object> diffConfigs(MLCloudConfig config, MLCloudConfig latestConfig, Collection<String> keys) {
        // Example: old {a:1, b:2}, latest {a:3}, keys [a, b, c]. a becomes 3 and is reported; b is
        // removed and reported as null; c is in neither config yet is still reported as null. Keys
        // not listed in keys are left untouched.
        Map<String, Object> diffResults = null;
        if (config != null) {
            diffResults = new HashMap<>();
            for (String key : keys) {
                if (latestConfig.values.containsKey(key)) {
                    Object oldValue = config.values.get(key);
                    Object newValue = latestConfig.values.get(key);

                    // Equal values are skipped, so an unchanged key is neither reported nor
                    // rewritten.
                    if (!newValue.equals(oldValue)) {
                        diffResults.put(key, newValue);
                        config.values.put(key, newValue);
                    }
                } else {
                    diffResults.put(key, null);
                    config.values.remove(key);
                }
            }
        }

        return diffResults;
    }

    /**
     * Encodes the values as a JSON object under params, writes it to currentConfig and caches
     * config. readFromFile expects this same params layout.
     */
    static synchronized JSONObject writeToFile(MLCloudConfig config) {
        FileHandle file = DalvoMex.getInternalDirectory();
        JSONObject jsonObject = new JSONObject();
        JSONObject encodedObject = (JSONObject) ValueEncoder.encodeValue(config.values, AssociationEncoder.getAssociationInstance());
        try {
            jsonObject.put("params", encodedObject);
        } catch (JSONException e) {
            throw MLExceptionHandler.parseJsonError(e);
        }
        FileHandles.absolute(file, "currentConfig").tryWriteJSONObject(jsonObject);
        currentConfig = config;
        return jsonObject;
    }

    /**
     * Removes only the file; the in-memory cache stays until clearInMemory.
     */
    static synchronized void deleteFile() {
        FileHandle file = DalvoMex.getInternalDirectory();
        FileHandles.absolute(file, "currentConfig").delete();
    }

    /**
     * A missing file, or one without a params object, yields null, which getCurrentCloudConfig
     * turns into an empty config.
     */
    private static synchronized MLCloudConfig readFromFile() {
        FileHandle file = DalvoMex.getInternalDirectory();
        JSONObject jsonObject = FileHandles.absolute(file, "currentConfig").tryReadJSONObject();
        if (jsonObject != null) {
            JSONObject params = jsonObject.optJSONObject("params");
            if (params != null) {
                Map<String, Object> map = (Map<String, Object>) JsonDecoder.getInstance().decode(params);
                return new MLCloudConfig(map);
            }
        }
        return null;
    }

    public static synchronized void clearInMemory() {
        currentConfig = null;
    }

    /**
     * An empty config is cached as well, so later calls do not read the file again until
     * clearInMemory.
     */
    public static synchronized MLCloudConfig getCurrentCloudConfig() {
        if (currentConfig != null) {
            return currentConfig;
        }
        currentConfig = readFromFile();
        if (currentConfig == null) {
            currentConfig = new MLCloudConfig(new ConcurrentHashMap<String, Object>());
        }
        return currentConfig;
    }

    /**
     * Get the value corresponding to the config key. If there is no such key, or if the value
     * is JSONObject.NULL, return the default value.
     *
     * @param key key
     * @param def Default value
     * @return The value corresponding to the key
     */

    public Object get(String key, Object def) {
        if (values.containsKey(key) && values.get(key) != JSONObject.NULL) {
            return values.get(key);
        } else {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        if (values.containsKey(key)) {
            Object object = values.get(key);
            // Only a stored Boolean is returned; a string such as "true" gives def.
            if (object == null || object == JSONObject.NULL || !(object instanceof Boolean)) {
                return def;
            }
            return (Boolean) object;
        }
        return def;

    }

    public Date getDate(String key, Date def) {
        if (values.containsKey(key)) {
            Object object = values.get(key);
            if (object == null || object == JSONObject.NULL || !(object instanceof Date)) {
                return def;
            }
            return (Date) object;
        }
        return def;
    }

    public double getDouble(String key, double def) {
        // getNumber is called with a null default, so def is used only when no Number is stored.
        Number number = getNumber(key, null);
        return (number != null) ? number.doubleValue() : def;
    }


    /**
     * Converts by intValue, so a stored 2.9 reads as 2.
     */
    public int getInt(String key, int def) {
        Number number = getNumber(key, null);
        return (number != null) ? number.intValue() : def;
    }

    public JSONArray getJSONArray(String key, JSONArray def) {
        // The stored list is encoded back to JSON. If encoding yields a non-null value that is not
        // a JSONArray, def is returned, while a null encoding returns null rather than def.
        List list = getList(key, null);
        if (list != null) {
            Object jsonObject = ValueEncoder.encodeValue(list, AssociationEncoder.getAssociationInstance());
            if (jsonObject != null && !(jsonObject instanceof JSONArray)) {
                return def;
            }
            return (JSONArray) jsonObject;
        }
        return def;
    }

    public JSONObject getJSONObject(String key, JSONObject def) {
        Map map = getMap(key, null);
        if (map != null) {
            // Same rule as getJSONArray, applied to a stored map encoded to a JSONObject.
            Object jsonObject = ValueEncoder.encodeValue(map, AssociationEncoder.getAssociationInstance());
            if (jsonObject != null && !(jsonObject instanceof JSONObject)) {
                return def;
            }
            return (JSONObject) jsonObject;
        }
        return def;
    }

    public <T> List<T> getList(String key, List<T> def) {
        if (values.containsKey(key)) {
            Object object = values.get(key);
            if (object == null || object == JSONObject.NULL || !(object instanceof List)) {
                return def;
            }
            return (List<T>) object;
        }
        return def;
    }

    public long getLong(String key, long def) {
        Number number = getNumber(key, null);
        return (number != null) ? number.longValue() : def;
    }

    public MLFile getMLFile(String key, MLFile def) {
        if (values.containsKey(key)) {
            Object object = values.get(key);
            if (object == null || object == JSONObject.NULL || !(object instanceof MLFile)) {
                return def;
            }
            return (MLFile) object;
        }
        return def;
    }

    public MLGeoPoint getMLGeoPoint(String key, MLGeoPoint def) {
        if (values.containsKey(key)) {
            Object object = values.get(key);
            if (object == null || object == JSONObject.NULL || !(object instanceof MLGeoPoint)) {
                return def;
            }
            return (MLGeoPoint) object;
        }
        return def;
    }

    public <V> Map<String, V> getMap(String key, Map<String, V> def) {
        if (values.containsKey(key)) {
            Object object = values.get(key);
            if (object == null || object == JSONObject.NULL || !(object instanceof Map)) {
                return def;
            }
            return (Map<String, V>) object;
        }
        return def;
    }


    public Number getNumber(String key, Number def) {
        if (values.containsKey(key)) {
            Object object = values.get(key);
            if (object == null || object == JSONObject.NULL || !(object instanceof Number)) {
                return def;
            }
            return (Number) object;
        }
        return def;
    }

    /**
     * Only configs built from a JSONArray have text here; the others return null.
     */
    public String getOrigionResult() {
        if (originalArray != null) {
            return originalArray.toString();
        }
        return null;
    }

    public String getString(String key, String def) {
        if (values.containsKey(key)) {
            Object object = values.get(key);
            if (object == null || object == JSONObject.NULL || !(object instanceof String)) {
                return def;
            }
            return (String) object;
        }
        return def;
    }

    @Override
    public String toString() {
        return "MLCloudConfig" + "[" + values.toString() + "]";
    }


}
