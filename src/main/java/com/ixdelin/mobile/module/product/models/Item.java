/*
 * Gson-mapped item line holding a product id, a quantity, a long price, a title, a cover icon, a
 * category string and a custom attribute key and info. Each field is bound to its JSON key by
 * @SerializedName, and the class is Serializable so items can travel in Intents or Bundles.
 */
package com.ixdelin.mobile.module.product.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Item implements Serializable {
    @SerializedName("categories")

    private String categories;
    @SerializedName("count")

    private int count;
    @SerializedName("coverIcon")

    private String coverIcon;
    @SerializedName("customAttrInfo")

    private String customAttrInfo;
    @SerializedName("customAttrKey")

    private String customAttrKey;
    @SerializedName("price")

    private long price;
    @SerializedName("productId")

    private int productId;
    @SerializedName("title")

    private String title;

    /**
     * A public no-arg constructor lets code build an item and then fill it through the setters.
     */
    public Item() {
    }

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

    /**
     * Leaves out categories, so two items that differ only there print the same.
     */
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
