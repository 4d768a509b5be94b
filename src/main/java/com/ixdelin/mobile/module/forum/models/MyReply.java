/*
 * Groups reply entries, each a time and a text, under one post's title and its board's title.
 */
package com.ixdelin.mobile.module.forum.models;

import java.util.ArrayList;

/**
 * My replies to one post, newest first.
 */
public class MyReply {

    private ArrayList<ReplyInfo> replys;
    private String postTitle;
    private String boardTitle;

    /**
     * Returns the list itself, not a copy, and null if it was never filled.
     */
    public ArrayList<ReplyInfo> getReplys() {
        return replys;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    /**
     * One reply; createdAt in epoch milliseconds.
     */
    public static class ReplyInfo {

        private long createdAt;
        private String content;

        public long getCreatedAt() {
            return createdAt;
        }

        public String getContent() {
            return content;
        }
    }
}
