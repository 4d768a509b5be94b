package com.ixdelin.mobile.module.forum.models;

/**
 * A like on one of my posts; time in epoch milliseconds.
 */
public class MyZan {

    private User user;
    private long time;
    private String postTitle;
    private String boardTitle;

    public User getUser() {
        return user;
    }

    public long getTime() {
        return time;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getBoardTitle() {
        return boardTitle;
    }
}
