package com.ixdelin.mobile.module.forum.customscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that knows whether it shows its first row from the top. Pulled down there, it hands
 * the gesture to its touch interception layout, which then moves the header instead.
 */
public class ObservableListView extends ListView {

    AbsListView.OnScrollListener scrollListener;
    private ViewGroup interceptionLayout;
    private boolean atTop = true;
    private boolean handedOver;
    private float lastY;

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new ObservableListViewScrollListener(this));
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setInterceptionLayout(ViewGroup interceptionLayout) {
        this.interceptionLayout = interceptionLayout;
    }

    public boolean isAtTop() {
        return atTop;
    }

    void notifyScrolled() {
        atTop = getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handedOver = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && interceptionLayout != null
                && !handedOver && atTop && ev.getY() > lastY) {
            // A new down event lets the layout decide again; it is given in the layout's coordinates.
            handedOver = true;
            int[] mine = new int[2];
            int[] its = new int[2];
            getLocationInWindow(mine);
            interceptionLayout.getLocationInWindow(its);
            MotionEvent down = MotionEvent.obtainNoHistory(ev);
            down.setAction(MotionEvent.ACTION_DOWN);
            down.offsetLocation(mine[0] - its[0], mine[1] - its[1]);
            post(new TouchDispatchRunnable(this, interceptionLayout, down));
        }
        lastY = ev.getY();
        return super.onTouchEvent(ev);
    }
}
