package com.ixdelin.mobile.module.common.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A delivery address of the signed-in user (server class Address). zoneCode is the six-digit
 * province, city or district code of the local zone table.
 */
public class Address implements Serializable {
    @SerializedName("objectId")
    private String id;
    private String name;
    private String tel;
    private int zoneCode;
    private String street;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(int zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
