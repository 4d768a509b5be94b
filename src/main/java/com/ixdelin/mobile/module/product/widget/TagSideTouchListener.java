/*
 * Closes the dialog on any touch event in the side area, starting with the first press. Returning
 * false leaves the event unconsumed, so the view's own handling can still receive it.
 */
package com.ixdelin.mobile.module.product.widget;

import android.view.MotionEvent;
import android.view.View;

class TagSideTouchListener implements View.OnTouchListener {

    final TagFilterDialog owner;

    TagSideTouchListener(TagFilterDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.dismiss();
        return false;
    }

}
