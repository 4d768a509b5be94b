/*
 * Plain field bag for one message row's child views; MyZanAdapter fills it once per inflated row
 * and keeps it in the row's tag.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyMessageViewHolder {
    ImageView userIcon;
    TextView userName;
    TextView postTime;
    TextView content;
    TextView text;
    TextView board;
    TextView deleteText;
}
