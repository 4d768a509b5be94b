/*
 * Lets this layout take a drag away from its children. Each down is recorded and reported but left
 * to the children. Moves past the slop ask the listener's onUp whether to intercept. After
 * interception, moves reach onMove as step deltas and the gesture's end reaches onCancel.
 */
package com.ixdelin.mobile.module.forum.customscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout that asks its TouchEventListener, once a drag passes the touch slop, whether it
 * takes the gesture over from its children (onUp, with the drag's distance so far), then passes it
 * the moves and the end of the gesture.
 */
public class TouchInterceptionLayout extends FrameLayout {

    private TouchEventListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public TouchInterceptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                listener.onDown(ev);
                // Returning false lets the children receive the down, so taps and short drags
                // still reach them.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dX = ev.getX() - downX;
                float dY = ev.getY() - downY;
                // lastX and lastY are updated even while not intercepting, so the first onMove
                // delta after interception starts at the intercepting event.
                lastX = ev.getX();
                lastY = ev.getY();
                // The slop test adds |dX| and |dY|: with slop 16, dX 10 and dY -8 give 18, so the
                // listener is asked. While it answers false, the children keep the gesture.
                return Math.abs(dX) + Math.abs(dY) > touchSlop && listener.onUp(ev, true, dX, dY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // These deltas are measured from the previous event, not from the down, unlike the
                // dX and dY given to onUp.
                listener.onMove(ev, ev.getX() - lastX, ev.getY() - lastY);
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onCancel(ev);
                return true;
            default:
                return true;
        }
    }
}
