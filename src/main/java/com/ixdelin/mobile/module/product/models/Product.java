/*
 * Holds one product parsed by Gson, which fills the private fields directly, as there are no
 * setters. List and detail replies share this class, so fields that a reply lacks stay null or
 * zero.
 */
package com.ixdelin.mobile.module.product.models;

import java.util.List;

/**
 * A product as the server sends it. Prices are in hundredths; stockControl 1 means the stock is
 * enforced; subscript 1-4 picks the corner label. The detail adds the attributes, their sku
 * combinations, the freight template, the description page and the service terms (a JSON list).
 */
public class Product {
    private String id;
    private String title;
    private String coverIcon;
    private List<String> icons;
    /**
     * price and originalPrice are both in hundredths: 1299 stands for 12.99.
     */
    private long price;
    private long originalPrice;
    private int subscript;
    private List<String> tag;
    private int stock;
    private int stockControl;
    private int commentNum;
    /**
     * baseSaleCount and saleCount arrive as two separate fields, and no sum is formed here.
     */
    private long baseSaleCount;
    private long saleCount;
    private String categories;
    /**
     * freightId is the id that getFreightTemplate takes; freight holds the template when the reply
     * embeds it.
     */
    private String freightId;
    private Freight freight;
    private List<CustomAttr> customAttrs;
    private List<ProductAttrs> skus;
    private String description;
    /**
     * terms stays a string holding JSON and is not parsed here.
     */
    private String terms;
    private String label;
    private boolean integralExchangePermit;
    private int integralExchangeScale;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public List<String> getIcons() {
        return icons;
    }

    public long getPrice() {
        return price;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public int getSubscript() {
        return subscript;
    }

    public List<String> getTag() {
        return tag;
    }

    public int getStock() {
        return stock;
    }

    public int getStockControl() {
        return stockControl;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public long getBaseSaleCount() {
        return baseSaleCount;
    }

    public long getSaleCount() {
        return saleCount;
    }

    public String getCategories() {
        return categories;
    }

    public String getFreightId() {
        return freightId;
    }

    public Freight getFreight() {
        return freight;
    }

    public List<CustomAttr> getCustomAttrs() {
        return customAttrs;
    }

    public List<ProductAttrs> getSkus() {
        return skus;
    }

    public String getDescription() {
        return description;
    }

    public String getTerms() {
        return terms;
    }

    public String getLabel() {
        return label;
    }

    public boolean isIntegralExchangePermit() {
        return integralExchangePermit;
    }

    public int getIntegralExchangeScale() {
        return integralExchangeScale;
    }
}
