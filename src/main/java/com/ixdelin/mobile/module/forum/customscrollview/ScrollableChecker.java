/*
 * Single-method interface that reports through canScroll() whether scrolling is possible.
 */
package com.ixdelin.mobile.module.forum.customscrollview;

public interface ScrollableChecker {

  boolean canScroll();

}
