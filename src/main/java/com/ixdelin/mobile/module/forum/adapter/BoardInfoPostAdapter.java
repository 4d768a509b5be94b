/*
 * ListView adapter that draws the posts of one board. getView reuses convertView with a
 * PostViewHolder kept in its tag. Each row sets the essence, recommended and top badges on or off,
 * builds the title (a colored prefix for vote posts, a placeholder for empty titles), highlights
 * bright posts, and shows the content and reply count.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.SpannableUtils;
import com.ixdelin.mobile.module.forum.ColorResources;
import com.ixdelin.mobile.module.forum.IdResources;
import com.ixdelin.mobile.module.forum.LayoutResources;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;

public class BoardInfoPostAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<Post> posts;

    public BoardInfoPostAdapter(Context context, ArrayList<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order and are not tied to a
        // particular post.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostViewHolder holder;
        // A new row is inflated, and its views looked up, only when there is no recycled view;
        // after that the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.mforum_item_board_info, parent, false);
            holder = new PostViewHolder();
            holder.titleView = (TextView) convertView.findViewById(IdResources.item_board_post_title);
            holder.essenceView = (TextView) convertView.findViewById(IdResources.item_board_essence);
            holder.recommendView = (TextView) convertView.findViewById(IdResources.item_board_recommend);
            holder.topView = (TextView) convertView.findViewById(IdResources.item_board_top);
            holder.contentView = (TextView) convertView.findViewById(IdResources.item_board_post_content);
            holder.commentView = (TextView) convertView.findViewById(IdResources.item_board_post_comment);
            convertView.setTag(holder);
        } else {
            holder = (PostViewHolder) convertView.getTag();
        }
        Post post = posts.get(position);
        // Each badge is set both visible and gone, because a recycled row still carries the
        // previous post's state.
        if (post.isEssence()) {
            holder.essenceView.setVisibility(View.VISIBLE);
        } else {
            holder.essenceView.setVisibility(View.GONE);
        }
        if (post.isRecommended()) {
            holder.recommendView.setVisibility(View.VISIBLE);
        } else {
            holder.recommendView.setVisibility(View.GONE);
        }
        // Type 2 posts get the vote prefix string before the title.
        if (post.getType() == 2) {
            String title = context.getString(StringResources.activity_board_info_post_vote) + post.getTitle();
            // Offsets 0 and 4 are passed, so the color is tied to the start of the combined text,
            // where the prefix sits, and not to the prefix's actual length.
            SpannableString spannableString = SpannableUtils.createColorSpan(
                    context, title, ColorResources.color_forum_blue, 0, 4);
            holder.titleView.setText(spannableString);
        } else {
            // An empty or null title is replaced by the placeholder string.
            String title = TextUtils.isEmpty(post.getTitle()) ? context.getString(StringResources.activity_board_info_post_title_placeholder) : post.getTitle();
            holder.titleView.setText(title);
        }
        // The color is set in both branches for the same recycling reason as the badges.
        if (post.isBright()) {
            holder.titleView.setTextColor(context.getResources().getColor(ColorResources.text_color_high_light));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(ColorResources.normal_font_color));

        }
        if (post.isTop()) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }

        holder.contentView.setText(post.getContent());
        // String.valueOf is needed because setText with an int would be read as a string resource
        // id.
        holder.commentView.setText(String.valueOf(post.getReplyCount()));

        return convertView;
    }

}
