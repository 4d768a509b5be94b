/*
 * Copies a row's star rating into the adapter's scores array at the row's fixed position, for any
 * change, whether or not it came from the user.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.RatingBar;

import com.ixdelin.mobile.module.common.utils.ToastUtils;

class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {

    final CommentInputAdapter adapter;
    final int position;

    CommentRatingListener(CommentInputAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ToastUtils.log("position / rating : " + position + " / " + rating);
        // The float is truncated, so 3.5 stars stores 3 and anything under 1 stores 0, which
        // getComments treats as unrated.
        adapter.scores[position] = (int)rating;
    }
}
