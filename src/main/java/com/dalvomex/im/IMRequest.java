package com.dalvomex.im;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * An HTTP request for RestClient: URL, method, headers and an optional JSON body.
 */
class IMRequest {

    private final Body body;
    private final String url;
    private final String method;
    private final Map<String, String> headers;

    private IMRequest(Body body, String url, String method, Map<String, String> headers) {
        this.body = body;
        this.url = url;
        this.method = method;
        this.headers = headers;
    }

    static Builder newBuilder() {
        return new Builder();
    }

    Body getBody() {
        return body;
    }

    String getBodyString() {
        return null == body ? null : body.content;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    String getUrl() {
        return url;
    }

    /**
     * "GET", "POST", "PUT" or "DELETE".
     */
    String methodName() {
        return method;
    }

    static class Body {

        private static final String JSON_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

        private final String content;

        private Body(JSONObject json) {
            content = json.toString();
        }

        static Body from(JSONObject json) {
            return new Body(json);
        }

        String getContentType() {
            return JSON_CONTENT_TYPE;
        }
    }

    static class Builder {

        private String url;
        private String method = "GET";
        private Map<String, String> headers = new HashMap<String, String>();
        private Body body;

        Builder body(Body body) {
            this.body = body;
            return this;
        }

        IMRequest build() {
            return new IMRequest(body, url, method, headers);
        }

        Builder delete() {
            method = "DELETE";
            return this;
        }

        Builder get() {
            method = "GET";
            return this;
        }

        Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        Builder post() {
            method = "POST";
            return this;
        }

        Builder put() {
            method = "PUT";
            return this;
        }

        Builder url(String url) {
            this.url = url;
            return this;
        }
    }
}
