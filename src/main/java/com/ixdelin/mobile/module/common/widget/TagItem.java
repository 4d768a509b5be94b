package com.ixdelin.mobile.module.common.widget;

/**
 * One tag of a TagView: its text and colour.
 */
public class TagItem {
    final String text;
    final int color;

    public TagItem(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
