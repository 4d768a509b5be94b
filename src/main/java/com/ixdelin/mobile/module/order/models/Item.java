/*
 * Describes one line of an order as Gson reads it from JSON, with each field bound to the key in
 * its annotation. Order keeps a list of these under its "items" key. Unlike Comment, this class
 * does not implement Serializable.
 */
package com.ixdelin.mobile.module.order.models;

import com.google.gson.annotations.SerializedName;

public class Item {
    @SerializedName("productId")
    private int productId;

    @SerializedName("count")
    private int count;

    /**
     * Price is a long and count an int; no method here combines them, so the class only stores
     * both as received.
     */
    @SerializedName("price")
    private long price;

    @SerializedName("title")
    private String title;

    @SerializedName("coverIcon")
    private String coverIcon;

    /**
     * The custom attribute key and info are kept as plain strings exactly as received; nothing
     * here parses or checks them.
     */
    @SerializedName("customAttrKey")
    private String customAttrKey;

    @SerializedName("customAttrInfo")
    private String customAttrInfo;

    /**
     * Categories are held as one string, not a list, so Gson expects a JSON string under this key.
     */
    @SerializedName("categories")
    private String categories;

    public String getCategories() {
        return categories;
    }

    public int getCount() {
        return count;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public String getCustomAttrInfo() {
        return customAttrInfo;
    }

    public String getCustomAttrKey() {
        return customAttrKey;
    }

    public long getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoverIcon(String coverIcon) {
        this.coverIcon = coverIcon;
    }

    public void setCustomAttrInfo(String customAttrInfo) {
        this.customAttrInfo = customAttrInfo;
    }

    public void setCustomAttrKey(String customAttrKey) {
        this.customAttrKey = customAttrKey;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Item{" +
                "productId=" + productId +
                ", count=" + count +
                ", price=" + price +
                ", title='" + title + '\'' +
                ", coverIcon='" + coverIcon + '\'' +
                ", customAttrKey='" + customAttrKey + '\'' +
                ", customAttrInfo='" + customAttrInfo + '\'' +
                '}';
    }
}
