package com.ixdelin.mobile.module.forum.adapter;

import android.widget.TextView;

/**
 * Cached child views of one reply row. MyReplyItemAdapter stores it in the row's tag.
 */
class MyReplyViewHolder {
    TextView contentText;
    TextView timeText;
}
