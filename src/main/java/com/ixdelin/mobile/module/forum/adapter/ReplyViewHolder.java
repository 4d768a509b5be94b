package com.ixdelin.mobile.module.forum.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.widget.NoScrollListView;

/**
 * Caches the views of one MyReplyAdapter row, including the inner NoScrollListView, so getView
 * looks them up once per inflated row and then reuses them from the view's tag.
 */
class ReplyViewHolder {
    ImageView icon;
    TextView name;
    TextView time;
    NoScrollListView replyList;
    TextView postTitle;
    TextView boardTitle;
}
