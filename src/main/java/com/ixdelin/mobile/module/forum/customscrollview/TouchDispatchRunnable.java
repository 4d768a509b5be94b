/*
 * When run, hands one stored MotionEvent to a stored ViewGroup through dispatchTouchEvent, so the
 * dispatch can happen later than construction. The constructor keeps the event reference it was
 * given; it does not make a copy.
 */
package com.ixdelin.mobile.module.forum.customscrollview;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Dispatches the given touch event to the given view group.
 */
class TouchDispatchRunnable implements Runnable {

  final ObservableListView listView;
  final ViewGroup group;
  final MotionEvent event;

  TouchDispatchRunnable(ObservableListView listView, ViewGroup group, MotionEvent event) {
    this.listView = listView;
    this.group = group;
    this.event = event;
  }


  @Override
  public void run() {
    group.dispatchTouchEvent(event);
  }
}
