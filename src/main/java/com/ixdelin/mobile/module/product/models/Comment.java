/*
 * Gson-mapped review record whose fields are bound to JSON keys by @SerializedName, with the
 * lowercase key "username" going to userName. It implements Serializable, so a Comment can be
 * placed in Intent extras or a Bundle.
 */
package com.ixdelin.mobile.module.product.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {
    @SerializedName("billNum")

    private String billNum;
    @SerializedName("content")

    private String content;
    @SerializedName("createdAt")

    private long createdAt;
    @SerializedName("memId")

    private int memId;
    @SerializedName("productId")

    private int productId;
    @SerializedName("score")

    private float score;
    @SerializedName("status")

    private int status;
    @SerializedName("type")

    private int type;
    @SerializedName("username")

    private String userName;

    /**
     * A public no-arg constructor lets code create a comment and then fill it through the setters.
     */
    public Comment() {
    }

    public String getBillNum() {
        return billNum;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getMemId() {
        return memId;
    }

    public int getProductId() {
        return productId;
    }

    public float getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setMemId(int memId) {
        this.memId = memId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Lists every field for logging, in an order that differs from the declarations.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "billNum='" + billNum + '\'' +
                ", userName='" + userName + '\'' +
                ", score=" + score +
                ", content='" + content + '\'' +
                ", createdAt=" + createdAt +
                ", status=" + status +
                ", type=" + type +
                ", memId=" + memId +
                ", productId=" + productId +
                '}';
    }
}
