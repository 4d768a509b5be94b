/*
 * Records the rating a user gives one product in CommentAdapter's scores array, at the row
 * position fixed when the listener was created.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.widget.RatingBar;

import com.ixdelin.mobile.module.common.utils.ToastUtils;

class ProductRatingListener implements RatingBar.OnRatingBarChangeListener {
    final CommentAdapter adapter;
    final int position;

    ProductRatingListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ToastUtils.log("position / rating : " + position + " / " + rating);
        // The float rating is truncated toward zero, so 4.5 becomes 4 and 0.5 becomes 0, which
        // getComments treats as not rated.
        adapter.scores[position] = (int) rating;
    }
}
