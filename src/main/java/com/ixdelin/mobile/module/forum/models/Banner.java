package com.ixdelin.mobile.module.forum.models;

/**
 * A banner of the forum home. id names the post it opens, or the board when it is not a post.
 */
public class Banner {

    private String url;
    private String id;
    private boolean isProduct;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public boolean isProduct() {
        return isProduct;
    }
}
