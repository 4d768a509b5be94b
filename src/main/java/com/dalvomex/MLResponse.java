/*
 * Holds the result of one HTTP exchange: status, reason, content type, size and headers. The body
 * is held as a stream or as a byte array, or an MLException stands in place of a response. Only
 * the byte-array form feeds getResponseAsString and parseResponse. parseResponse decodes the bytes
 * as UTF-8 and turns them into a JSONObject, a JSONArray, a String or null, depending on the
 * requested class.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.utils.Validator;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MLResponse {

    private int statusCode;

    private int totalSize;

    private String reason;

    private String contentType;

    private InputStream inputStream;

    private Map<String, String> headers;

    /**
     * Raw body bytes. getResponseAsString and parseResponse read only this field, never
     * inputStream.
     */
    private byte[] content;

    private MLException exception;

    public MLResponse(int statusCode, String reason, int totalSize, String contentType, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.reason = reason;
        this.totalSize = totalSize;
        this.contentType = contentType;
        this.headers = headers;
    }

    /**
     * Error-only form. The status stays 0, so isSuccessful returns false.
     */
    public MLResponse(MLException exception) {
        this.exception = exception;
    }

    public MLResponse(InputStream inputStream, int statusCode, String reason, int totalSize, String contentType, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.statusCode = statusCode;
        this.reason = reason;
        this.totalSize = totalSize;
        this.contentType = contentType;
        this.headers = headers;
    }

    public MLResponse(byte[] content, int statusCode, String reason, int totalSize, String contentType, Map<String, String> headers) {
        this.content = content;
        this.statusCode = statusCode;
        this.reason = reason;
        this.totalSize = totalSize;
        this.contentType = contentType;
        this.headers = headers;
    }

    public MLResponse(byte[] content, int statusCode, Map<String, String> headers) {
        this.content = content;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    public String getContentType() {
        return contentType;
    }

    public MLException getException() {
        return exception;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getReason() {
        return reason;
    }

    public String getResponseAsString() {
        if (null == content) {
            return null;
        }

        // Decodes at most the first 200 bytes, so a 500-byte body gives a string built from bytes
        // 0 to 199. A cut inside a multi-byte UTF-8 character decodes as a replacement character.
        int len = content.length;
        len = len > 200 ? 200 : len; // 只记录前200的长度

        String responseString;
        try {
            responseString = new String(content, 0, len, "UTF-8");
        } catch (Exception ex) {
            // If UTF-8 decoding throws, the same bytes are decoded with the platform default
            // charset.
            responseString = new String(content, 0, len);
        }
        return responseString;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /**
     * Counts 2xx and 304 Not Modified as success: 201 and 304 pass, while 300 and 404 do not.
     */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300 || statusCode == 304;
    }

    /**
     * Decodes the whole content, not just the first 200 bytes. A JSONObject target throws
     * JSONException for text that is not an object, and any class other than the four handled here
     * throws RuntimeException.
     */
    public <T> T parseResponse(Class<T> clazz) throws JSONException, MLException {
        String str;
        try {
            str = new String(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            str = new String(content);
        }

        T t;
        if (clazz == JSONObject.class) {
            t = (T) new JSONObject(str);
        } else if (clazz == JSONArray.class) {
            try {
                t = (T) new JSONArray(str);
            } catch (JSONException e) {
                // When the text is not an array, it is parsed again as an object and checked by
                // Validator.validate. A returned MLException is thrown in place of the parse
                // error; otherwise the original JSONException is rethrown. If the text is not an
                // object either, that second parse's JSONException propagates.
                MLException error = Validator.validate(new JSONObject(str));
                if (null != error) throw error;
                throw e;
            }
        } else if (clazz == String.class) {
            t = (T) str;
        } else if (clazz == Void.class) {
            t = null;
        } else {
            throw new RuntimeException("Unable to parse response with the specified Class.");
        }
        return t;
    }
}
