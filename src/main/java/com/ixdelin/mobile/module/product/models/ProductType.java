/*
 * Gson-mapped top-level product category. "name" is mapped to title, "onSale" to onSales and
 * "secondaryCount" to secondCount; parent, seq and allCategory carry no annotation.
 * TypeModuleFragment uses the id, the icon and secondCount to decide whether to page in second
 * categories or show a single placeholder.
 */
package com.ixdelin.mobile.module.product.models;

import com.google.gson.annotations.SerializedName;

public class ProductType {

    @SerializedName("icon")

    private String icon;
    @SerializedName("description")

    private String description;
    @SerializedName("banner")

    private boolean banner;
    @SerializedName("remark")

    private String remark;
    @SerializedName("recommend")

    private boolean recommend;
    @SerializedName("name")

    private String title;
    @SerializedName("bannerIcon")

    private String bannerIcon;
    @SerializedName("onSale")

    private boolean onSales;
    @SerializedName("id")

    private int id;
    @SerializedName("priorityBanner")

    private int priorityBanner;
    @SerializedName("valid")

    private boolean valid;
    /**
     * In TypeModuleFragment, 0 leads to one placeholder cell, and a value above the number of
     * second categories already loaded makes scrolling fetch another page.
     */
    @SerializedName("secondaryCount")

    private int secondCount;//二级品类个数

    private int parent;
    private int seq;
    private boolean allCategory;

    public ProductType() {
    }

    public String getBannerIcon() {
        return bannerIcon;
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

    public int getParent() {
        return parent;
    }

    public int getPriorityBanner() {
        return priorityBanner;
    }

    public String getRemark() {
        return remark;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAllCategory() {
        return allCategory;
    }

    public boolean isBanner() {
        return banner;
    }

    public boolean isOnSales() {
        return onSales;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOnSales(boolean onSales) {
        this.onSales = onSales;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setPriorityBanner(int priorityBanner) {
        this.priorityBanner = priorityBanner;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Prints id in quotes although it is an int, and leaves out allCategory.
     */
    @Override
    public String toString() {
        return "ProductType{" +
                "icon='" + icon + '\'' +
                ", description='" + description + '\'' +
                ", banner=" + banner +
                ", remark='" + remark + '\'' +
                ", recommend=" + recommend +
                ", title='" + title + '\'' +
                ", bannerIcon='" + bannerIcon + '\'' +
                ", onSales=" + onSales +
                ", id='" + id + '\'' +
                ", priorityBanner=" + priorityBanner +
                ", valid=" + valid +
                ", secondCount=" + secondCount +
                ", parent=" + parent +
                ", seq=" + seq +
                '}';
    }
}
