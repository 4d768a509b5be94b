package com.ixdelin.mobile.module.product.adapter;

/**
 * Fired both on taps and on every edit of the receipt text.
 */
public interface OnOptionSelectedListener {
    /**
     * 点击某个选项
     * @param which 第几个选项，从0开始
     */
    void onOptionSelected(int which);
}
