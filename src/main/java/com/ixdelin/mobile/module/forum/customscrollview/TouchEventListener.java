/*
 * Receives each phase of a touch gesture: down, move with two deltas, up with velocities and a
 * started flag returning a boolean, and cancel.
 */
package com.ixdelin.mobile.module.forum.customscrollview;

import android.view.MotionEvent;

public interface TouchEventListener {

  void onDown(MotionEvent event);

  void onMove(MotionEvent event, float delta, float deltaY);

  boolean onUp(MotionEvent event, boolean started, float xVelocity, float yVelocity);

  void onCancel(MotionEvent event);
}
