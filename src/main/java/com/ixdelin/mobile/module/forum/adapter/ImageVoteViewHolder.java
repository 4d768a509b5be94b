/*
 * Caches the image, count label, title and checkbox of one image-style vote row, looked up once by
 * id at construction so VoteOptionAdapter can bind each recycled row without searching the view
 * tree again.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.R;

class ImageVoteViewHolder extends RecyclerView.ViewHolder {

    ImageView voteImage;
    TextView voteCount;
    TextView voteTitle;
    CheckBox imageCheckBox;

    public ImageVoteViewHolder(View itemView) {
        super(itemView);
        voteImage = (ImageView) itemView.findViewById(R.id.vote_img);
        voteCount = (TextView) itemView.findViewById(R.id.vote_count);
        voteTitle = (TextView) itemView.findViewById(R.id.vote_title);
        imageCheckBox = (CheckBox) itemView.findViewById(R.id.img_checkbox);
    }
}
