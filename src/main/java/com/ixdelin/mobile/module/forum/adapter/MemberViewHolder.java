/*
 * RecyclerView holder for a user search row. It keeps the whole item view as the click target and
 * looks up the name and avatar views once, when the holder is created.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.R;

public class MemberViewHolder extends RecyclerView.ViewHolder {
    public TextView userName;
    public ImageView avatar;
    public View rootView;
    public MemberViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        userName = (TextView) itemView.findViewById(R.id.search_user);
        avatar = (ImageView) itemView.findViewById(R.id.search_avatar);
    }
}
