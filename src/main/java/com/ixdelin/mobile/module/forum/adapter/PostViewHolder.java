/*
 * Cache of one post row's text views. BoardInfoPostAdapter stores it in the row's tag, so recycled
 * rows skip findViewById.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.widget.TextView;

class PostViewHolder {
    TextView titleView;
    TextView essenceView;
    TextView recommendView;
    TextView topView;
    TextView contentView;
    TextView commentView;

}
