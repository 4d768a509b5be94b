package com.ixdelin.mobile.module.forum.models;

/**
 * The body of a reward: integral points from userId to the post author toUserId; type 2 when the
 * reward is anonymous, else 1.
 */
public class ShangPostBody {

    private String postId;
    private String userId;
    private String toUserId;
    private int type;
    private int integral;

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
