/*
 * Interface for scrolling to a position, setting a ScrollDirection state and reporting that a
 * scroll has finished.
 */
package com.ixdelin.mobile.module.forum.customscrollview;

public interface ObservableScrollCallback {

  void scrollTo(int pos, boolean animate, boolean adjust);

  void setScrollState(ScrollDirection scrollState);

  void onScrollFinished();
}
