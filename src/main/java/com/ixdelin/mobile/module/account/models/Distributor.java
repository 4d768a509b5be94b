package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user that the signed-in user brought in, with the income earned through them.
 */
public class Distributor {
    @SerializedName("distributorName")
    private String distributorName;
    @SerializedName("distributorIcon")
    private String distributorIcon;
    @SerializedName("income")
    private double income;

    public String getDistributorName() {
        return distributorName;
    }

    public String getDistributorIcon() {
        return distributorIcon;
    }

    public double getIncome() {
        return income;
    }
}
