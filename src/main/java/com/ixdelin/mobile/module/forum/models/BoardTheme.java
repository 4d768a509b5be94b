package com.ixdelin.mobile.module.forum.models;

import java.io.Serializable;

/**
 * A theme (topic) that posts of a board may be filed under.
 */
public class BoardTheme implements Serializable {

    private String objectId;
    private String name;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }
}
