/*
 * Plain field bag caching one vote row's child views for MyVoteAdapter.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyVoteViewHolder {
    TextView voteCount;
    ImageView userIcon;
    TextView userName;
    TextView postTitle;
    TextView optionCount;
    TextView postTime;
}
