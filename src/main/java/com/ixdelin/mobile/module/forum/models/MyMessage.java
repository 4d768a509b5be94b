package com.ixdelin.mobile.module.forum.models;

/**
 * A reply to me: type 1 to my post (postTitle), type 3 to a reply (replyUser wrote replyText).
 * time in epoch milliseconds.
 */
public class MyMessage {

    private String objectId;
    private User user;
    private long time;
    private String content;
    private int type;
    private String postTitle;
    private User replyUser;
    private String replyText;
    private String boardTitle;

    public String getObjectId() {
        return objectId;
    }

    public User getUser() {
        return user;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public User getReplyUser() {
        return replyUser;
    }

    public String getReplyText() {
        return replyText;
    }

    public String getBoardTitle() {
        return boardTitle;
    }
}
