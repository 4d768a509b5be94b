/*
 * Stores the encoded form of a value in a JSON wrapper and identifies it by the MD5 of that JSON
 * text, so two values that encode to the same JSON are equal and share a hash code.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLLog;
import com.dalvomex.utils.Md5;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedValue {
    private String hash;
    private JSONObject data = new JSONObject();

    public CachedValue(Object object) throws JSONException {
        // Encoding happens once here, so getObject returns the encoded JSON form, not the object
        // passed in.
        data.put("object", ValueEncoder.encodeValue(object, PointerEncoder.getInstance()));
        hash = Md5.encode(data.toString());
    }

    public Object getObject() {
        Object object = null;
        try {
            object = data.get("object");
        } catch (JSONException e) {
            // Logs and returns null when the key cannot be read.
            MLLog.e("Unable to encode the cache.\n" + e.getMessage());
        }
        return object;
    }

    @Override
    public int hashCode() {
        return hash.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof CachedValue) {
            CachedValue v = (CachedValue) o;
            return this.hash.equals(v.hash);
        } else {
            return super.equals(o);
        }
    }
}
