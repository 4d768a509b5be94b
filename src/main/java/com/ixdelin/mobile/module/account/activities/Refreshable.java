package com.ixdelin.mobile.module.account.activities;

/**
 * Single-method contract for objects that can be asked to refresh.
 */
public interface Refreshable {

    void refresh();
}
