/*
 * Holds the views of one review row, filled in by CommentInputAdapter.getView; the holder is also
 * passed to CommentTextWatcher so it can update the counter.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {

    ImageView image;
    TextView title;
    TextView productNo;
    TextView attrText;
    TextView priceText;
    TextView labelText;
    RatingBar ratingBar;
    EditText contentEdit;
    TextView counter;
}
