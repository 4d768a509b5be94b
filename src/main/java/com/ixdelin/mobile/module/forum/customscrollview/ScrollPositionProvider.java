/*
 * Supplies the current vertical scroll position through getCurrentScrollY().
 */
package com.ixdelin.mobile.module.forum.customscrollview;

public interface ScrollPositionProvider {

  int getCurrentScrollY();
}
