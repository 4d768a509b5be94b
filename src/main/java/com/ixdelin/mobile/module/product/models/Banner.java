/*
 * Holds a banner's url as parsed by Gson; read-only.
 */
package com.ixdelin.mobile.module.product.models;

public class Banner {
    private String url;

    public String getUrl() {
        return url;
    }
}
