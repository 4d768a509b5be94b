package com.ixdelin.mobile.module.common.models;

/**
 * A favourite, as a product (FavorProduct) or a reserve (FavorReserve). price is in cents.
 */
public class Favor {
    private String title;
    private boolean validate;
    private long price;
    private String pic;

    public String getTitle() {
        return title;
    }

    public boolean isValidate() {
        return validate;
    }

    public long getPrice() {
        return price;
    }

    public String getPic() {
        return pic;
    }
}
