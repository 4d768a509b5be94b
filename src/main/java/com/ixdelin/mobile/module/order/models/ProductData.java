package com.ixdelin.mobile.module.order.models;

import java.io.Serializable;

/**
 * One cart entry: a product (with the chosen attributes under customAttrKey) and its count. The
 * order module's buy-again and review screens fill it from an order's items. Prices are in
 * hundredths.
 */
public class ProductData implements Serializable {
    private String id;
    private String title;
    private String imageUrl;
    private String attrContent;
    private String customAttrKey;
    private String label;
    private long price;
    private int count;
    private int stockControl;
    private boolean valid;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAttrContent() {
        return attrContent;
    }

    public void setAttrContent(String attrContent) {
        this.attrContent = attrContent;
    }

    public String getCustomAttrKey() {
        return customAttrKey;
    }

    public void setCustomAttrKey(String customAttrKey) {
        this.customAttrKey = customAttrKey;
    }

    public String getLabel() {
        return label;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStockControl(int stockControl) {
        this.stockControl = stockControl;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
