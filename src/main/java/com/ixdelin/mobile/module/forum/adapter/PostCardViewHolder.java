package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one post card so a reused row needs no new lookups.
 */
class PostCardViewHolder {
    ImageView avatarImage;
    TextView authorText;
    TextView dateText;
    TextView replyText;
    TextView replyCountText;
    TextView viewCountText;
    TextView titleText;
    TextView briefText;
    View imageRow1, imageRow2, imageRow3;
    ImageView firstImage, secondImage, thirdImage;
    View firstImageFrame, secondImageFrame, thirdImageFrame;
    TextView moreText;
    TextView likeCountText;
    TextView commentText;
    View commentLayout, actionLayout;
    TextView statusText;
    View shareLayout, deleteLayout;
    TextView shareText, deleteText;
    TextView boardText;
    TextView favText, favCountText;
    TextView likeText;
}
