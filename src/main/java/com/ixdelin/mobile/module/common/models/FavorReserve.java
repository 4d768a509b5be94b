/*
 * Adds a subtitle to the shared Favor fields.
 */
package com.ixdelin.mobile.module.common.models;

public class FavorReserve extends Favor {
    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }
}
