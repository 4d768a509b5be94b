package com.ixdelin.mobile.module.product.models;

import java.util.List;

/**
 * A product attribute (its label) with the values to choose from.
 */
public class CustomAttr {
    private String text;
    private List<String> values;

    public String getText() {
        return text;
    }

    public List<String> getValues() {
        return values;
    }
}
