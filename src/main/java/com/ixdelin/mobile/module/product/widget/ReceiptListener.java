/*
 * Defines the callbacks that ReceiptDialog fires as each step completes, or when a step is
 * confirmed with nothing chosen.
 */
package com.ixdelin.mobile.module.product.widget;

public interface ReceiptListener {
    void onTypeChosen(String choice);
    void onContentChosen(String choice);
    void onHeadingEntered(String heading);
    void onEmptySelection();
}
