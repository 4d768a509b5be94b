/*
 * Maps one order document from JSON through Gson, covering times, status, invoice, payment,
 * prices, receiver, shipping and the list of Item lines. Several fields have names that differ
 * from their JSON keys, so code that reads the raw JSON must use the annotated key, not the Java
 * name. The getters and setters only move values in and out of fields, and no method computes or
 * checks a value. Totals, fees and items therefore stay exactly as parsed.
 */
package com.ixdelin.mobile.module.order.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order {

    @SerializedName("id")
    private String id;

    /**
     * The creation and update times are longs read as given; no conversion happens here, so their
     * unit is whatever the JSON carries.
     */
    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("updatedAt")
    private long updatedAt;

    /**
     * Read from the JSON key "status" but exposed as orderStatus through getOrderStatus and
     * setOrderStatus.
     */
    @SerializedName("status")
    private int orderStatus;

    @SerializedName("title")
    private String title;

    /**
     * The receiver address is a nested object under "receiverAddress"; Gson builds an Address from
     * it, and the field stays null when the key is absent.
     */
    @SerializedName("receiverAddress")
    private Address address;

    /**
     * The three invoice keys map to receipt fields here: invoiceType becomes receiptType,
     * invoiceContent becomes receiptContent, and invoiceHead becomes receiptHeading.
     */
    @SerializedName("invoiceType")
    private String receiptType;

    @SerializedName("invoiceContent")
    private String receiptContent;

    @SerializedName("invoiceHead")
    private String receiptHeading;

    /**
     * Payment type is stored as an int from "payType" under the name payMethod.
     */
    @SerializedName("payType")
    private int payMethod;

    /**
     * totalPrice and realPrice are separate longs read side by side; no code here derives one from
     * the other or from the items.
     */
    @SerializedName("totalPrice")
    private long total;

    /**
     * The list stays null when the JSON has no "items" key. getItems returns this same list
     * reference, so a caller that changes the list changes this order.
     */
    @SerializedName("items")
    private List<Item> items;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("billNum")
    private String billNum;

    @SerializedName("realPrice")
    private long realPrice;

    /**
     * Name, street, tel and zipcode are flat keys at the top level, separate from the nested
     * receiverAddress object.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("street")
    private String street;

    @SerializedName("tel")
    private String tel;

    @SerializedName("zipcode")
    private String zipcode;

    /**
     * This field and expressNum have no annotation, so under Gson's default naming they match the
     * keys expressCompanyCode and expressNum by their Java names.
     */
    private String expressCompanyCode;

    private String expressNum;

    @SerializedName("freightFee")
    private int freightFee;

    @SerializedName("express")
    private int express;

    @SerializedName("zoneCode")
    private int zoneCode;

    /**
     * Stored as a float, unlike the long totalPrice and realPrice, so a fractional JSON number
     * keeps its fraction here.
     */
    @SerializedName("integralActualFee")
    private float integralActualFee;

    public Address getAddress() {
        return address;
    }

    public String getBillNum() {
        return billNum;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getExpress() {
        return express;
    }

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public int getFreightFee() {
        return freightFee;
    }

    public String getId() {
        return id;
    }

    public float getIntegralActualFee() {
        return integralActualFee;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public String getReceiptContent() {
        return receiptContent;
    }

    public String getReceiptHeading() {
        return receiptHeading;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStreet() {
        return street;
    }

    public String getTel() {
        return tel;
    }

    public String getTitle() {
        return title;
    }

    public long getTotal() {
        return total;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getZipcode() {
        return zipcode;
    }

    public int getZoneCode() {
        return zoneCode;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpress(int express) {
        this.express = express;
    }

    public void setExpressCompanyCode(String expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public void setFreightFee(int freightFee) {
        this.freightFee = freightFee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegralActualFee(float integralActualFee) {
        this.integralActualFee = integralActualFee;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setRealPrice(long realPrice) {
        this.realPrice = realPrice;
    }

    public void setReceiptContent(String receiptContent) {
        this.receiptContent = receiptContent;
    }

    public void setReceiptHeading(String receiptHeading) {
        this.receiptHeading = receiptHeading;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setZoneCode(int zoneCode) {
        this.zoneCode = zoneCode;
    }

    @Override
    public String toString() {
        return "Order{" +
                "id='" + id + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", orderStatus=" + orderStatus +
                ", title='" + title + '\'' +
                ", address=" + address +
                ", receiptType='" + receiptType + '\'' +
                ", receiptContent='" + receiptContent + '\'' +
                ", receiptHeading='" + receiptHeading + '\'' +
                ", payMethod=" + payMethod +
                ", total=" + total +
                ", items=" + items +
                ", remarks='" + remarks + '\'' +
                ", billNum='" + billNum + '\'' +
                ", realPrice=" + realPrice +
                ", name='" + name + '\'' +
                ", street='" + street + '\'' +
                ", tel='" + tel + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", expressCompanyCode='" + expressCompanyCode + '\'' +
                ", expressNum='" + expressNum + '\'' +
                ", freightFee=" + freightFee +
                ", express=" + express +
                ", zoneCode=" + zoneCode +
                ", integralActualFee=" + integralActualFee +
                '}';
    }
}
