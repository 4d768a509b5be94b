package com.ixdelin.mobile.module.forum.models;

/**
 * The server's answer to a reply: its id and time (epoch milliseconds as text), or audit when it
 * waits for a moderator.
 */
public class ReplyResponse {

    private boolean audit;
    private String createdAt;
    private String id;

    public boolean isAudit() {
        return audit;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }
}
