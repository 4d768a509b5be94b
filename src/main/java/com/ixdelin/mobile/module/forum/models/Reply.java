/*
 * Models one forum reply as a Serializable data holder: its id, text, creation time kept as text,
 * floor number, author, and the list of nested ReplyStorey answers. Fields are filled and read
 * only through the accessors below. The exceptions are replyStorey, which has no setter here, and
 * ReplyStorey's postId and replyUser, which have setters but no getters.
 */
package com.ixdelin.mobile.module.forum.models;

import java.io.Serializable;
import java.util.List;

/**
 * A reply to a post, at floor storey, with the replies to it (replyStorey). replyUserId is the
 * post author's id.
 */
public class Reply implements Serializable {

    private String objectId;
    private String content;
    /**
     * Stored as the raw string received; nothing here parses or validates it.
     */
    private String createdAt;
    /**
     * Primitive, so it reads 0 until set.
     */
    private int storey;
    private User user;
    private String replyUserId;
    /**
     * Serializing a Reply also serializes this list. That works only if the List implementation
     * held is itself Serializable, such as ArrayList; User and ReplyStorey both implement
     * Serializable.
     */
    private List<ReplyStorey> replyStorey;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getStorey() {
        return storey;
    }

    public void setStorey(int storey) {
        this.storey = storey;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    /**
     * Returns the held list itself, or null, since nothing in this class assigns it.
     */
    public List<ReplyStorey> getReplyStorey() {
        return replyStorey;
    }

    /**
     * A reply to a reply. replyUser names the reply it answers.
     */
    public static class ReplyStorey implements Serializable {

        private String objectId;
        private String content;
        private String createdAt;
        private String postId;
        private User user;
        private User replyUser;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * Like postId, replyUser can be set but not read back through this class.
         */
        public void setReplyUser(User replyUser) {
            this.replyUser = replyUser;
        }
    }
}
