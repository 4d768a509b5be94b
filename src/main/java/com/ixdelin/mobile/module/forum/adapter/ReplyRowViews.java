/*
 * Holds a reply row's views, including the show-more text and the nested forward list that
 * HideTipClickListener works on.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

class ReplyRowViews {
    ImageView avatar;
    TextView userName;
    TextView ownerTag;
    TextView userInfo;
    TextView showMoreForward;
    TextView content;
    Button replyButton;
    Button moreOptions;
    ListView forwardList;
}
