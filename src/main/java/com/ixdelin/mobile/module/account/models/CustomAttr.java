package com.ixdelin.mobile.module.account.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A profile attribute that the shop asks its users for. type: 1 single choice, 2 multiple choice,
 * 3 text, 4 image. The values a user gives are kept under the attribute's id.
 */
public class CustomAttr {
    @SerializedName("objectId")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    @SerializedName("options")
    private List<String> options;
    @SerializedName("required")
    private boolean required;
    @SerializedName("modifiable")
    private boolean modifiable;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<String> getOptions() {
        return options;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isModifiable() {
        return modifiable;
    }
}
