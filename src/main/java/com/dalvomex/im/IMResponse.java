package com.dalvomex.im;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTTP reply: status code and the raw body, read as UTF-8 text.
 */
class IMResponse {

    private final byte[] content;
    private final int statusCode;
    private final Map<String, String> headers;

    IMResponse(byte[] content, int statusCode, Map<String, String> headers) {
        this.content = content;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    /**
     * The whole body, or null when there is none.
     */
    String getResponseAsString() {
        if (null == content) {
            return null;
        }

        try {
            return new String(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(content);
        }
    }

    int getStatusCode() {
        return statusCode;
    }

    boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300 || statusCode == 304;
    }

    /**
     * Parses the body as a JSONObject or JSONArray, or returns it as a String. A missing body
     * reads as empty text.
     */
    @SuppressWarnings("unchecked")
    <T> T parseResponse(Class<T> clazz) throws JSONException {
        String str = null == content ? "" : getResponseAsString();
        if (clazz == JSONObject.class) {
            return (T) new JSONObject(str);
        } else if (clazz == JSONArray.class) {
            return (T) new JSONArray(str);
        } else if (clazz == String.class) {
            return (T) str;
        }
        throw new RuntimeException("Unable to parse response with the specified Class.");
    }
}
