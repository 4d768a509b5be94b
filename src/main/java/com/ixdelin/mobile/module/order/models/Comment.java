/*
 * Holds one review record read from JSON by Gson: each field takes the value of the key named in
 * its annotation, and the getters and setters only read and write that field. The class implements
 * Serializable, so a whole record can go through Java serialization, and every field is a String
 * or a primitive.
 */
package com.ixdelin.mobile.module.order.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable{

    @SerializedName("username")
    private String userName;

    @SerializedName("billNum")
    private String billNum;

    @SerializedName("score")
    private int score;

    @SerializedName("content")
    private String content;

    /**
     * A key missing from the JSON leaves primitive fields such as this one at 0 and string fields
     * at null, since none has an initializer.
     */
    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("status")
    private int status;

    @SerializedName("type")
    private int type;

    @SerializedName("memId")
    private int memId;

    @SerializedName("productId")
    private int productId;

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

    public int getScore() {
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

    public void setScore(int score) {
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

    @Override
    public String toString() {
        return "Comment{" +
                "userName='" + userName + '\'' +
                "billNum='" + billNum + '\'' +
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
