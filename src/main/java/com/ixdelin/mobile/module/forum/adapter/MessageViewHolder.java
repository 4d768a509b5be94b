package com.ixdelin.mobile.module.forum.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one message row's views so MyMessageAdapter finds them once per inflated row and then
 * recovers them from the row's tag.
 */
class MessageViewHolder {
    ImageView icon;
    TextView name;
    TextView time;
    TextView content;
    TextView text;
    TextView board;
    TextView deleteText;
}
