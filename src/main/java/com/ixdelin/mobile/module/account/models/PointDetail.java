package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

/**
 * One change of the points. integralType "00" to "22" tells its kind; currentNum is the day count
 * of a check-in run; createTime is in milliseconds.
 */
public class PointDetail {
    @SerializedName("integralType")
    private String integralType;
    @SerializedName("currentNum")
    private int currentNum;
    @SerializedName("integral")
    private long integral;
    @SerializedName("createTime")
    private long createdAt;

    public String getIntegralType() {
        return integralType;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public long getIntegral() {
        return integral;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
