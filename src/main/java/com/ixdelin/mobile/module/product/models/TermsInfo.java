package com.ixdelin.mobile.module.product.models;

/**
 * One service term of a product: a title and its text.
 */
public class TermsInfo {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
