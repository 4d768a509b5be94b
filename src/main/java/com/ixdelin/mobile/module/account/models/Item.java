package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product line of an order. saleServiceStatus "0" means no after-sale service was asked for
 * it yet.
 */
public class Item implements Serializable {
    @SerializedName("productId")
    private int productId;
    @SerializedName("title")
    private String title;
    @SerializedName("coverIcon")
    private String coverIcon;
    @SerializedName("count")
    private int count;
    @SerializedName("saleServiceStatus")
    private String saleServiceStatus;

    public String getTitle() {
        return title;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public int getCount() {
        return count;
    }

    public String getSaleServiceStatus() {
        return saleServiceStatus;
    }
}
