package com.ixdelin.mobile.module.common.utils;

/**
 * Told when a piece of work that fills a view starts and what it gave.
 */
public interface ViewCallback {
    void onStart();

    void onResult(String result);
}
