/*
 * Callback that TagOkListener calls, with no arguments, before the dialog closes.
 */
package com.ixdelin.mobile.module.product.widget;

public interface TagFilterConfirmListener {
    void onConfirm();
}
