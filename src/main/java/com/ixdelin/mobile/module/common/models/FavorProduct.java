package com.ixdelin.mobile.module.common.models;

public class FavorProduct extends Favor {
    private int commentNum;
    private String selfId;

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * The id of the favourite entry itself.
     */
    public String getSelfId() {
        return selfId;
    }
}
