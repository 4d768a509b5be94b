package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

/**
 * A bank that withdrawals and cards may name.
 */
public class Bank {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
