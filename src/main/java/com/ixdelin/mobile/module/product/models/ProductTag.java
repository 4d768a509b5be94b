package com.ixdelin.mobile.module.product.models;

/**
 * A tag that products carry; selected is kept locally by the filter dialog.
 */
public class ProductTag {
    private String name;
    private transient boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
