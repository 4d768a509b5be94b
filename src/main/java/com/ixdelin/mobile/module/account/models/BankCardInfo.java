/*
 * Holds one bank card as Gson reads it from the BankCard records, with each annotation mapping a
 * JSON key to its field. The setters let a card be filled in locally too.
 */
package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bank card of the user: bank, card number and holder.
 */
public class BankCardInfo implements Serializable {
    /**
     * The record id, which is the value classes/BankCard/{id} takes when a card is deleted.
     */
    @SerializedName("objectId")
    private String objectId;
    @SerializedName("bankName")
    private String bankName;
    /**
     * The JSON key is all lower case "bankcard", so the annotation must keep that spelling even if
     * the field is renamed.
     */
    @SerializedName("bankcard")
    private String bankcard;
    @SerializedName("name")
    private String name;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
