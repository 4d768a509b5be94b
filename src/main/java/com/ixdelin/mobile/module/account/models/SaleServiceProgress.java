/*
 * Holds one after-sale application as Gson reads it from the SaleService records. It is
 * Serializable so it can be put whole into an Intent or Bundle, which works only because the Item
 * it holds is Serializable as well.
 */
package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An after-sale application and how far it got: applyProgress 1 waiting, 2 refused, 3 accepted.
 */
public class SaleServiceProgress implements Serializable {
    @SerializedName("applyNumber")
    private String applyNumber;
    @SerializedName("applyProgress")
    private int applyProgress;
    @SerializedName("productInfo")
    private Item productInfo;
    @SerializedName("serviceDescribe")
    private String serviceDescribe;
    /**
     * Gson leaves this null when the JSON has no applyPicture key, so readers must handle null as
     * well as an empty list.
     */
    @SerializedName("applyPicture")
    private List<String> applyPicture;
    /**
     * The JSON key is "createTime" but the field is named createdAt.
     */
    @SerializedName("createTime")
    private long createdAt;

    public String getApplyNumber() {
        return applyNumber;
    }

    public int getApplyProgress() {
        return applyProgress;
    }

    public Item getProductInfo() {
        return productInfo;
    }

    public String getServiceDescribe() {
        return serviceDescribe;
    }

    public List<String> getApplyPicture() {
        return applyPicture;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
