/*
 * Receives the text entered in the search header when the IME search action fires.
 */
package com.ixdelin.mobile.module.account.adapter;

public interface SearchCallback {
    void onSearchSubmit(String value);
}
