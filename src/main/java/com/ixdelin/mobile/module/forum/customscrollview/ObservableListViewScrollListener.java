/*
 * Scroll listener for an ObservableListView. It forwards both scroll callbacks to the view's
 * scrollListener field and skips that step when the field is null. After every onScroll it also
 * calls notifyScrolled() on the view. State changes are only forwarded.
 */
package com.ixdelin.mobile.module.forum.customscrollview;

import android.widget.AbsListView;

class ObservableListViewScrollListener implements AbsListView.OnScrollListener {

  final ObservableListView listView;

  ObservableListViewScrollListener(ObservableListView listView) {
    this.listView = listView;
  }


  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {

    if (listView.scrollListener != null) {
      listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
          totalItemCount);
    }

    listView.notifyScrolled();
  }


  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

    if (listView.scrollListener != null) {
      listView.scrollListener.onScrollStateChanged(view, scrollState);
    }
  }
}
