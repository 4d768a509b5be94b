package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One change of the balance. useType "01" to "09" tells its kind; useBalance is in cents and
 * createTime in milliseconds.
 */
public class BalanceDetail implements Serializable {
    @SerializedName("useType")
    private String useType;
    @SerializedName("useBalance")
    private long useBalance;
    @SerializedName("createTime")
    private long createdAt;

    public String getUseType() {
        return useType;
    }

    public long getUseBalance() {
        return useBalance;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
