/*
 * Holds a post card row's views: author icon, name and time, title and content, three image slots,
 * each with an area, an image, a vote tag and a number label, three vote text lines, the board
 * title and a delete text.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PostCardViewHolder {
    ImageView userIcon;
    TextView userName;
    TextView time;
    TextView comment;
    TextView essence;
    TextView recommend;
    TextView title;
    TextView content;
    View image1Area, image2Area, image3Area;
    ImageView image1, image2, image3;
    View image1VoteTag, image2VoteTag, image3VoteTag;
    TextView top;
    TextView image1No;
    TextView image2No;
    View contentArea, imageArea;
    TextView image3No;
    View voteTextArea, line;
    TextView voteText1, voteText2;
    TextView voteText3;
    TextView voteInfo, boardTitleText;
    TextView delText;
}
