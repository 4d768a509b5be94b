package com.ixdelin.mobile.module.forum.models;

/**
 * A vote post I voted on: its author, when it was posted (epoch milliseconds), the votes cast and
 * the number of options.
 */
public class MyVote {

    private User user;
    private long time;
    private int voteCount;
    private String postTitle;
    private int optionCount;

    public User getUser() {
        return user;
    }

    public long getTime() {
        return time;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public int getOptionCount() {
        return optionCount;
    }
}
