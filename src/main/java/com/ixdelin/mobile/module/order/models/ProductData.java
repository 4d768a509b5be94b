/*
 * Carries one product line as a mutable bean, Serializable because every field is a String or a
 * primitive. CartManager stores lists of it as Gson JSON, finds entries by id plus customAttrKey,
 * and merges additions by summing count. These fields, checked among them, therefore outlive the
 * app process.
 */
package com.ixdelin.mobile.module.order.models;

import java.io.Serializable;

/**
 * One cart entry: a product (with the chosen attributes under customAttrKey) and its count. The
 * product module's cart, order confirmation and review screens and the order module's buy-again
 * and review screens all use this class. Prices are in hundredths.
 */
public class ProductData implements Serializable {
    private String id;
    private String title;
    private String imageUrl;
    private String attrContent;
    /**
     * CartManager compares this with TextUtils.equals, so two null keys match: the same id without
     * attributes counts as one entry.
     */
    private String customAttrKey;
    private String label;
    private String freightId;
    /**
     * Hundredths in a long: 1999 stands for 19.99, and a long keeps products such as count times
     * price far from int overflow.
     */
    private long price;
    private long originalPrice;
    /**
     * CartManager.addProduct adds the incoming count to an existing entry: 2 in the cart plus 3
     * added gives 5. No bound against stock is applied here.
     */
    private int count;
    private int stock;
    private int stockControl;
    private boolean valid;
    /**
     * Written to the stored cart JSON along with the rest, so a checked state survives reloads
     * through CartManager.saveProduct.
     */
    private boolean checked;
    private boolean integralExchangePermit;
    private int integralExchangeScale;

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

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The freight template id; "" when the product has none (its group ships free).
     */
    public String getFreightId() {
        // Maps null to "" so callers can compare or group by it without null checks; the field
        // itself keeps null.
        return freightId == null ? "" : freightId;
    }

    public void setFreightId(String freightId) {
        this.freightId = freightId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStockControl() {
        return stockControl;
    }

    public void setStockControl(int stockControl) {
        this.stockControl = stockControl;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isIntegralExchangePermit() {
        return integralExchangePermit;
    }

    public void setIntegralExchangePermit(boolean integralExchangePermit) {
        this.integralExchangePermit = integralExchangePermit;
    }

    public int getIntegralExchangeScale() {
        return integralExchangeScale;
    }

    public void setIntegralExchangeScale(int integralExchangeScale) {
        this.integralExchangeScale = integralExchangeScale;
    }
}
