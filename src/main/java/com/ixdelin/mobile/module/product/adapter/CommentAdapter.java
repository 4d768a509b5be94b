/*
 * Lays out a product's comments as a RecyclerView list, with a header at position 0, a footer at
 * the last position, and one review row per Comment between them. getItemViewType decides the type
 * from the position alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. The footer's button opens the full review screen through ReviewMoreClickListener. The
 * header count comes from reviewCount, which is kept apart from the list size and changed with
 * setReviewCount.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.models.Comment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Comment> comments;
    Context context;
    private int reviewCount;
    /**
     * Package-private, like context, so ReviewMoreClickListener can read it.
     */
    String productId;

    public CommentAdapter(List<Comment> comments, String productId, int reviewCount, Context context) {
        this.comments = comments;
        this.productId = productId;
        this.reviewCount = reviewCount;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Three comments give 5 items (header, three reviews, footer); no comments give 1 item,
        // the header alone, with no footer.
        return comments.size() > 0 ? comments.size() + 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) { //header view type.
            if (comments.size() == 0){
                ((HeaderViewHolder) holder).title.setText(ProductResourceIds.activity_detail_no_comment);
            }else {
                ((HeaderViewHolder) holder).title.setText(String.format(context.getString(ProductResourceIds.activity_detail_review_count), reviewCount));
            }
        } else if (itemViewType == 2) {
            ((FooterViewHolder) holder).moreButton.setOnClickListener(new ReviewMoreClickListener(this));
        } else if (itemViewType == 1) { //review view type
            ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
            Comment comment;

            // Subtracting one skips the header, so position 1 reads comments.get(0).
            comment = comments.get(position - 1);

            reviewViewHolder.rating.setRating(comment.getScore());
            reviewViewHolder.username.setText(comment.getUserName());
            reviewViewHolder.content.setText(comment.getContent());
            Date date = new Date(comment.getCreatedAt());
            // The time is formatted as year-month-day hours:minutes in the default time zone and
            // locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            reviewViewHolder.reviewTime.setText(dateFormat.format(date));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so when there is only one item, that lone row is a header,
        // not a footer.
        return position == 0 ? 0 : (position == getItemCount() - 1 ? 2 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == 0) { //header view type
            View headerView = LayoutInflater.from(parent.getContext()).inflate(ProductLayouts.mproduct_item_product_comment_header, parent, false);
            holder = new HeaderViewHolder(headerView);
            headerView.setTag(holder);
        } else if(viewType == 1) {
            View reviewView = LayoutInflater.from(parent.getContext()).inflate(ProductLayouts.mproduct_item_review, parent, false);
            holder = new ReviewViewHolder(reviewView);
            reviewView.setTag(holder);
        } else if (viewType == 2){ //footer view type
            View footerView = LayoutInflater.from(parent.getContext()).inflate(ProductLayouts.mproduct_item_product_comment_footer, parent, false);
            holder = new FooterViewHolder(footerView);
            footerView.setTag(holder);
        }
        // The holder is null only for a type other than 0, 1 or 2, which getItemViewType does not
        // produce.
        return holder;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
        // Every row is redrawn, though only the header text depends on this value.
        notifyDataSetChanged();
    }
}
