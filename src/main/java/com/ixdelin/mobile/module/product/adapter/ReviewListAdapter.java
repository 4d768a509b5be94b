/*
 * Displays product reviews in a RecyclerView and drives their paging. The constructor registers a
 * CommentScrollListener on the given RecyclerView. That listener writes scroll metrics and the
 * loading flag back into this adapter's package-private fields, and calls the load-more listener
 * set through setLoadMoreListener. onBindViewHolder fills a CommentHolder with the score, author,
 * text and formatted time.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.callback.CommentLoadMoreListener;
import com.ixdelin.mobile.module.product.models.Comment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReviewListAdapter extends RecyclerView.Adapter<CommentHolder> {
    private List<Comment> comments;

    int itemCount;
    int childCount;
    int firstVisiblePosition;
    /**
     * Set true by the scroll listener when a page is requested; while it is true, no further
     * requests are made.
     */
    boolean loading;

    CommentLoadMoreListener loadMoreListener;

    public ReviewListAdapter(List<Comment> comments, RecyclerView recyclerView) {
        this.comments = comments;
        // The cast requires the RecyclerView to have a LinearLayoutManager set before this
        // constructor runs.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new CommentScrollListener(this, linearLayoutManager));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ProductLayouts.mproduct_item_review, parent, false);
        CommentHolder holder = new CommentHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.ratingBar.setRating(comment.getScore());
        holder.usernameView.setText(comment.getUserName());
        holder.contentView.setText(comment.getContent());
        // getCreatedAt is treated as epoch milliseconds, and the pattern formats it in the
        // device's default time zone.
        Date time = new Date(comment.getCreatedAt());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.timeView.setText(format.format(time));
    }

    public void setLoadMoreListener(CommentLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
