/*
 * Holds the widgets of one review row so CommentAdapter and CommentTextWatcher can reach them
 * without further lookups.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {
    ImageView icon;
    TextView title;
    TextView attr;
    TextView label;
    TextView price;
    TextView productNo;
    RatingBar rating;
    EditText comment;
    TextView wordCount;
}
