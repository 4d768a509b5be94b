/*
 * Binds Post search results to rows that show the title, date, description and board title. A tap
 * opens the post through OpenPostClickListener, which uses this adapter's context field.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;

public class PostSearchAdapter extends RecyclerView.Adapter<PostSearchViewHolder> {

    /**
     * Package-visible so OpenPostClickListener can start activities from it.
     */
    Context context;
    private ArrayList<Post> posts;

    public PostSearchAdapter(Context context,ArrayList<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public PostSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mforum_item_search_post, parent, false);
        return new PostSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostSearchViewHolder holder, final int position) {

        Post post = posts.get(position);

        holder.titleText.setText(post.getTitle());
        // Keeps only the text before the first "T" of the updated-at value, so a value shaped like
        // date, then "T", then time shows just the date part.
        holder.dateText.setText(post.getUpdatedAt().substring(0, post.getUpdatedAt().indexOf("T")));
        holder.briefText.setText(post.getDescribe());
        holder.boardText.setText(post.getBoardtitle());

        // A new listener is set on every bind, so a recycled row opens the post it now shows.
        holder.rootView.setOnClickListener(new OpenPostClickListener(this,post));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
