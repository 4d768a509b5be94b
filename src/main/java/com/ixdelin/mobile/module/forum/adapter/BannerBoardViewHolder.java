/*
 * Row holder shared by both row kinds of BoardBannerAdapter. The constructor looks up only the
 * views of the layout that matches viewType, so the fields of the other kind stay null. Callers
 * must read only the fields that belong to the holder's type.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.IdResources;

/**
 * Holding board's banner items that are going to show
 */

public class BannerBoardViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ViewPager bannerPager;
    public ImageView boardImage;
    TextView boardTitle;
    TextView boardBrief;
    Button enterButton;
    TextView followCountView;
    TextView postCountView;

    public BannerBoardViewHolder(View v, int viewType) {
        super(v);
        rootView = v;
        // Type 22 is the banner row. Only bannerPager is looked up, and the board fields stay
        // null.
        if (viewType == 22) {
            bannerPager = (ViewPager) v.findViewById(IdResources.head_view_pager);
        } else if (viewType == 33) {
            boardImage = (ImageView) v.findViewById(IdResources.board_image);
            boardTitle = (TextView) v.findViewById(IdResources.board_title);
            boardBrief = (TextView) v.findViewById(IdResources.board_brief);
            enterButton = (Button) v.findViewById(IdResources.board_btn);
            followCountView = (TextView) v.findViewById(IdResources.board_follow);
            postCountView = (TextView) v.findViewById(IdResources.board_post);
        }
    }
}
