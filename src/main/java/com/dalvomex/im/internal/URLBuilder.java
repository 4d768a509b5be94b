/*
 * Builds a URL in two buffers, the path in url and the encoded query in query, and joins them only
 * in build(). Callers chain path, paramIfExist and query on one builder; parameters keep the order
 * in which they were added and are never deduplicated. build() resets neither buffer, so calling
 * it again after more appends returns the longer URL.
 */
package com.dalvomex.im.internal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds a URL from a base, path segments and URL-encoded query parameters.
 */
public class URLBuilder {

    private final StringBuilder url;
    private final StringBuilder query = new StringBuilder();

    private URLBuilder(String base) {
        url = new StringBuilder(base);
    }

    public static URLBuilder newBuilder(String base) {
        return new URLBuilder(base);
    }

    public URLBuilder path(String segment) {
        // Each segment gets a leading slash and is appended unencoded; e.g. base "b" followed by
        // path("a") gives "b/a".
        url.append('/').append(segment);
        return this;
    }

    /**
     * Zero and negative values are left out.
     */
    public URLBuilder paramIfExist(String name, int value) {
        return value > 0 ? param(name, String.valueOf(value)) : this;
    }

    /**
     * Null and empty values are left out.
     */
    public URLBuilder paramIfExist(String name, String value) {
        return null == value || value.isEmpty() ? this : param(name, value);
    }

    public URLBuilder query(Map<String, String> params) {
        if (null != params) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Unlike paramIfExist, map entries are not filtered, so an empty value is written
                // as "name=".
                param(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public String build() {
        // With no parameters the path is returned alone, so no trailing '?' appears; e.g. "b/a"
        // plus param x=1 gives "b/a?x=1".
        return query.length() == 0 ? url.toString() : url + "?" + query;
    }

    private URLBuilder param(String name, String value) {
        try {
            // The '&' separator goes before every parameter after the first; URLEncoder
            // form-encodes both name and value, so a space becomes '+'.
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this only turns the checked
            // exception into an unchecked one.
            throw new RuntimeException(e);
        }
        return this;
    }
}
