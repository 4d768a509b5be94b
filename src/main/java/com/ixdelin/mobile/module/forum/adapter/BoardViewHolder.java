/*
 * Holds the child views for one RecyclerView row of the board list, looking them up once in the
 * constructor according to the row's view type. Only the fields that belong to that type are
 * filled and every other field stays null. Binding code therefore has to read only the fields that
 * match the viewType it passed in.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.IdResources;

/**
 * View types: 1 board item, 2 empty follow view, 3 recommend refresh view,
 * 4 recommended board item.
 */
public class BoardViewHolder extends RecyclerView.ViewHolder {

    /**
     * The same object as the inherited itemView, kept as a public field.
     */
    public View root;
    /**
     * Shared by types 1 and 4, which fill icon, title, follow and post from different layout ids.
     */
    public ImageView icon;
    public TextView title;
    public TextView follow;
    public TextView post;
    public TextView brief;
    /**
     * Only type 1 sets button and brief, and only type 4 sets followButton.
     */
    public Button button;
    public TextView recommendFresh;
    public TextView followEmpty;
    public TextView followButton;

    public BoardViewHolder(View itemView, int viewType) {
        super(itemView);
        this.root = itemView;
        // A viewType outside 1 to 4 matches no case and leaves every field except root null.
        switch (viewType) {
            case 1: {
                icon = (ImageView) itemView.findViewById(IdResources.board_image);
                title = (TextView) itemView.findViewById(IdResources.board_title);
                button = (Button) itemView.findViewById(IdResources.board_btn);
                follow = (TextView) itemView.findViewById(IdResources.board_follow);
                post = (TextView) itemView.findViewById(IdResources.board_post);
                brief = (TextView) itemView.findViewById(IdResources.board_brief);
                break;
            }
            case 2: {
                followEmpty = (TextView) itemView.findViewById(IdResources.item_follow_empty_view);
                break;
            }
            case 3: {
                recommendFresh = (TextView) itemView.findViewById(IdResources.item_recommend_fresh);
                break;
            }
            case 4: {
                icon = (ImageView) itemView.findViewById(IdResources.item_recommend_icon);
                title = (TextView) itemView.findViewById(IdResources.item_recommend_title);
                follow = (TextView) itemView.findViewById(IdResources.item_recommend_follow_no);
                post = (TextView) itemView.findViewById(IdResources.item_recommend_post_no);
                followButton = (TextView) itemView.findViewById(IdResources.item_recommend_follow);
                break;
            }
        }
    }
}
