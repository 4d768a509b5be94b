/*
 * Holds the single id field parsed from a reply.
 */
package com.ixdelin.mobile.module.common.models;

public class FavorAddResponse {
    private String id;

    public String getId() {
        return id;
    }
}
