/*
 * Describes one HTTP request: URL, numeric method, headers, optional body and connect and read
 * timeouts in milliseconds, all held in final fields. It is assembled through the mutable Builder
 * and read by the code that executes it. Body serializes its input once at construction, either as
 * a URL-encoded form or as JSON, and records the matching content type and a byte size. Method
 * holds the int codes that Builder.method stores and getMethodAsString maps back to verbs.
 */
package com.dalvomex;

import com.dalvomex.utils.MLUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MLRequest {

    /**
     * Default for both timeouts: 20 * 1000 = 20000 ms. It is static but not final, so a new value
     * applies to Builders created after the change.
     */
    static int DEFAULT_TIMEOUT = 20 * 1000;

    private final Body body;

    private final URL url;

    private final int method;

    private final Map<String, String> headers;

    private final int connectTimeout;

    private final int readTimeout;

    /**
     * The headers map is stored as given, so it is the same map object the Builder held at build
     * time.
     */
    protected MLRequest(Body body, URL url, int method, Map<String, String> headers,
                        int connectTimeout, int readTimeout) {

        this.body = body;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Body getBody() {
        return body;
    }

    public String getBodyAsString() {
        return null == body ? null : body.asString();
    }

    public InputStream getBodyStream() {
        // Each call returns a fresh stream over the UTF-8 bytes, so the body can be read more than
        // once.
        return null == body ? null : new ByteArrayInputStream(body.asBytes());
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getMethod() {
        return method;
    }

    /**
     * Any code outside the four Method constants yields UNKNOWN.
     */
    public String getMethodAsString() {
        String str;
        switch (method) {
            case Method.GET:
                str = "GET";
                break;
            case Method.POST:
                str = "POST";
                break;
            case Method.PUT:
                str = "PUT";
                break;
            case Method.DELETE:
                str = "DELETE";
                break;
            default:
                str = "UNKNOWN";
        }
        return str;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public URL getUrl() {
        return url;
    }

    /**
     * With the no-argument constructor or a null input, content and contentType stay null and size
     * stays 0, so asString and getContentType return null.
     */
    public static class Body {

        private static final String JSON_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

        private static final String FORM_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

        private String content;

        private int size;

        private String contentType;

        public Body() {
        }

        /**
         * Joins the entries as key=value pairs separated by &, with both parts URL-encoded in
         * UTF-8. A null key or value becomes the text null through String.valueOf. For example,
         * {a=1, b=x y} gives a=1&b=x+y, in the map's iteration order.
         */
        public Body(Map<String, String> map) {
            if (null != map) {
                StringBuilder builder = new StringBuilder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    try {
                        builder.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                                .append("=")
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 support is required of every Java platform, so this wrap only
                        // satisfies the checked exception.
                        throw new RuntimeException(e);
                    }
                    builder.append("&");
                }
                // drop the trailing separator, if any entry was written
                if (builder.length() > 0) {
                    // For an empty map nothing was appended, so the length check keeps
                    // deleteCharAt from running on an empty builder.
                    builder.deleteCharAt(builder.length() - 1);
                }

                content = builder.toString();
                contentType = FORM_CONTENT_TYPE;
                size = content.getBytes().length;
            }
        }

        public Body(JSONArray array) {
            if (null != array) {
                content = MLUtils.getString(array);
                contentType = JSON_CONTENT_TYPE;
                size = array.toString().getBytes().length;
            }
        }

        public Body(JSONObject json) {
            if (null != json) {
                content = MLUtils.getString(json);
                contentType = JSON_CONTENT_TYPE;
                size = json.toString().getBytes().length;
            }
        }

        public static Body from(Map<String, String> map) {
            return new Body(map);
        }

        public static Body from(JSONArray array) {
            return new Body(array);
        }

        public static Body from(JSONObject json) {
            return new Body(json);
        }

        /**
         * Always encodes as UTF-8, matching the charset named in both content types.
         */
        public byte[] asBytes() {
            try {
                return content.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }

        public String asString() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }
    }

    /**
     * Starts as a GET with no URL, an empty header map, no body and both timeouts at
     * DEFAULT_TIMEOUT. Each setter returns this for chaining, and build accepts any field still
     * unset.
     */
    public static class Builder {

        private URL url;

        private int method = Method.GET;

        private Map<String, String> headers = new HashMap<String, String>();

        private Body body;

        private int connectTimeout = MLRequest.DEFAULT_TIMEOUT;

        private int readTimeout = MLRequest.DEFAULT_TIMEOUT;

        public Builder() {
        }

        /**
         * Lets MalformedURLException reach the caller, while url(String) wraps it in
         * RuntimeException.
         */
        public Builder(String url) throws MalformedURLException {
            this(new URL(url));
        }

        public Builder(URL url) {
            this();
            this.url = url;
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Builder body(Body body) {
            this.body = body;
            return this;
        }

        public MLRequest build() {
            return new MLRequest(body, url, method, headers, connectTimeout, readTimeout);
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder delete() {
            return method(Method.DELETE);
        }

        public Builder get() {
            return method(Method.GET);
        }

        /**
         * Replaces the whole header map with the caller's map, kept by reference. Headers added
         * earlier are lost, and later addHeader calls write into the caller's map.
         */
        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder post() {
            return method(Method.POST);
        }

        public Builder put() {
            return method(Method.PUT);
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * Sets the connect and read timeouts to the same value in one call.
         */
        public Builder timeout(int timeout) {
            this.connectTimeout = timeout;
            this.readTimeout = timeout;
            return this;
        }

        public Builder url(String url) {
            try {
                this.url = new URL(url);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }
    }

    /**
     * Int codes for the four supported verbs.
     */
    public interface Method {

        int GET = 0;

        int POST = 1;

        int PUT = 2;

        int DELETE = 3;

    }
}
