package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order of the user as the after-sale list shows it. The JSON "status" fills orderStatus:
 * 3 delivered, 4 received, 5 commented.
 */
public class Order {
    @SerializedName("id")
    private String id;
    @SerializedName("billNum")
    private String billNum;
    @SerializedName("status")
    private int orderStatus;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("items")
    private List<Item> items;

    public String getId() {
        return id;
    }

    public String getBillNum() {
        return billNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public List<Item> getItems() {
        return items;
    }
}
