/*
 * Holds one category record as Gson fills it from JSON. Each JSON field lands in the matching
 * private field, and the getters and setters only read and write those fields, with no checks or
 * conversion. Besides its own attributes, a record may carry a nested list of Product objects, and
 * toString renders every field, including that list.
 */
package com.ixdelin.mobile.module.product.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondCategory {

    /**
     * The annotation pins the JSON key to allCategory. The other fields are matched by Gson under
     * their own names, subject to whatever naming policy the Gson instance uses.
     */
    @SerializedName("allCategory")
    private boolean allCategory;
    /**
     * Boolean and numeric fields stay false or 0 when the JSON omits them, so a missing flag
     * cannot be told apart from an explicit false.
     */
    private boolean banner;
    private String bannerIcon;
    /**
     * Timestamps are kept as raw long values and passed through unchanged; no conversion happens
     * here.
     */
    private long createdAt;
    private String description;
    private String icon;
    private int id;
    private String name;
    private boolean onSale;
    /**
     * The parent is stored as a plain int rather than a reference, and this class does no linking
     * between records.
     */
    private int parent;
    private int priorityBanner;
    private int prodCount;
    /**
     * This is null when the JSON has no products key, so callers must check before iterating. The
     * getter returns this same list instance, so changes made through it are seen by the record.
     */
    private List<Product> products;
    private boolean recommend;
    private String remark;
    private int seq;
    private String thumbnailUrl;
    private long updatedAt;
    private boolean valid;

    public String getBannerIcon() {
        return bannerIcon;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParent() {
        return parent;
    }

    public int getPriorityBanner() {
        return priorityBanner;
    }

    public int getProdCount() {
        return prodCount;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getRemark() {
        return remark;
    }

    public int getSeq() {
        return seq;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isAllCategory() {
        return allCategory;
    }

    public boolean isBanner() {
        return banner;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAllCategory(boolean allCategory) {
        this.allCategory = allCategory;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public void setBannerIcon(String bannerIcon) {
        this.bannerIcon = bannerIcon;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setPriorityBanner(int priorityBanner) {
        this.priorityBanner = priorityBanner;
    }

    public void setProdCount(int prodCount) {
        this.prodCount = prodCount;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // String-valued fields are wrapped in single quotes, and the products list is appended
        // through its own toString, so the output grows with the number of nested products.
        return "SecondCategory{" +
                "allCategory=" + allCategory +
                ", banner=" + banner +
                ", bannerIcon='" + bannerIcon + '\'' +
                ", createdAt=" + createdAt +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", onSale=" + onSale +
                ", parent=" + parent +
                ", priorityBanner=" + priorityBanner +
                ", prodCount=" + prodCount +
                ", products=" + products +
                ", recommend=" + recommend +
                ", remark='" + remark + '\'' +
                ", seq=" + seq +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", updatedAt=" + updatedAt +
                ", valid=" + valid +
                '}';
    }
}
