/*
 * Holds one reservation record as read from JSON: Gson fills each private field from the key in
 * its SerializedName annotation, and the getters return the values read-only. There are no setters
 * or constructors, so values come only from deserialization. Keys missing from the JSON leave
 * their fields at Java defaults, null for strings and 0 for numbers.
 */
package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReserveOrder implements Serializable {
    @SerializedName("reserveName")
    private String reserveName;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("contactName")
    private String contactName;
    @SerializedName("phone")
    private String phone;
    /**
     * The JSON key billNum is stored in orderId, so getOrderId returns the bill number.
     */
    @SerializedName("billNum")
    private String orderId;
    @SerializedName("expireDate")
    private long expireDate;
    @SerializedName("reserveType")
    private int reserveType;
    @SerializedName("status")
    private int status;
    /**
     * The key reservePic is stored in pic, and reserveSubTitle (below) in subTitle.
     */
    @SerializedName("reservePic")
    private String pic;
    @SerializedName("memId")
    private String memId;
    /**
     * Declared as int, so Gson can read this value only when the JSON holds a whole number.
     */
    @SerializedName("payMoney")
    private int payMoney;
    @SerializedName("range")
    private String range;
    @SerializedName("remark")
    private String remark;
    @SerializedName("remarkSub")
    private String remarkSub;
    @SerializedName("reserveId")
    private String reserveId;
    @SerializedName("reserveSubTitle")
    private String subTitle;


    public String getReserveName() {
        return reserveName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public int getReserveType() {
        return reserveType;
    }

    public int getStatus() {
        return status;
    }

    public String getPic() {
        return pic;
    }

    public String getMemId() {
        return memId;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public String getRange() {
        return range;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkSub() {
        return remarkSub;
    }

    public String getReserveId() {
        return reserveId;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
