/*
 * Shows a count as a white-on-red rounded label laid over another view. The constructor styles it,
 * gives it FrameLayout params and hides it. setTargetView swaps the target for a FrameLayout that
 * holds the target and then the badge, so the badge draws on top. The gravity and margin setters
 * cast to FrameLayout.LayoutParams, which holds because addView keeps the params the constructor
 * set.
 */
package com.ixdelin.mobile.module.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count laid over a target view; a count of 0 hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(100);
        setBackgroundDrawable(background);
        setPadding(8, 0, 8, 0);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /**
     * Puts the target and the badge into one FrameLayout that takes the target's place.
     */
    public void setTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target leaves its parent before joining the frame, because a view that already has a
        // parent cannot be added to another. Its old index and params go to the frame, so the
        // parent lays the frame out where the target was.
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        parent.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
    }

    public void setBadgeGravity(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        requestLayout();
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);
        requestLayout();
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
