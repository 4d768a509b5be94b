package com.ixdelin.mobile.module.forum.models;

/**
 * The body of a reply: type 1 answers the post, type 2 the reply replyId.
 */
public class ReplyPostBody {

    private int type;
    private String postId;
    private String content;
    private String replyId;

    public ReplyPostBody(int type, String postId, String content) {
        this.type = type;
        this.postId = postId;
        this.content = content;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
