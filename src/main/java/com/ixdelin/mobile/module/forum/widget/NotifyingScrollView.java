/*
 * Extends ScrollView so that a registered ScrollCallback receives the new vertical offset after
 * every scroll change; horizontal offsets are dropped.
 */
package com.ixdelin.mobile.module.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll to its ScrollCallback.
 */
public class NotifyingScrollView extends ScrollView {

    private ScrollCallback scrollCallback;

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a callback the view scrolls as usual; passing null to setScrollCallback detaches
        // it.
        if (scrollCallback != null) {
            scrollCallback.onScroll(t);
        }
    }
}
