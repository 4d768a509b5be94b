package com.ixdelin.mobile.module.forum.widget;

/**
 * Told the vertical scroll position each time it changes.
 */
public interface ScrollCallback {

    void onScroll(int scrollY);
}
