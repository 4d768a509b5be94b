/*
 * Holds one order parsed by Gson, which fills the private fields directly. SerializedName ties
 * each field to its JSON key, including the renamed status, payType and totalPrice.
 */
package com.ixdelin.mobile.module.product.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An order as the server sends it; Serializable so that a list of them goes into an Intent. Money
 * in hundredths; status 1 awaiting payment, 2 paid, 3 shipped, 4 received, 5 reviewed, 6/7
 * cancelled, 10 removed.
 */
public class Order implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("billNum")
    private String billNum;
    @SerializedName("createdAt")
    private long createdAt;
    /**
     * Read from "status"; this is the only field with a setter, so a caller can update the local
     * copy after a status change.
     */
    @SerializedName("status")
    private int orderStatus;
    @SerializedName("payType")
    private int payMethod;
    /**
     * Read from totalPrice; realPrice is a separate field of the reply, both in hundredths.
     */
    @SerializedName("totalPrice")
    private long total;
    @SerializedName("realPrice")
    private long realPrice;
    /**
     * Unlike the two totals, freightFee is held as an int.
     */
    @SerializedName("freightFee")
    private int freightFee;
    @SerializedName("express")
    private int express;
    @SerializedName("items")
    private List<Item> items;

    public String getId() {
        return id;
    }

    public String getBillNum() {
        return billNum;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public long getTotal() {
        return total;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public int getFreightFee() {
        return freightFee;
    }

    public int getExpress() {
        return express;
    }

    public List<Item> getItems() {
        return items;
    }
}
