/*
 * Builds one review row per product of an order and collects the entered reviews into Comment
 * objects. Per-row star scores and texts live in the parallel arrays scores and contents, indexed
 * by list position. CommentRatingListener and CommentTextWatcher write into these arrays as the
 * user edits, and getView reads them back when a row is rebuilt. getComments then turns the arrays
 * into comments stamped with the bill number and the current user, but only when every row is
 * complete.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.models.Comment;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of comment.
 */
public class CommentInputAdapter extends BaseAdapter {

    private Context context;
    private List<ProductData> products;
    private List<Comment> comments;
    private String billNum;
    /**
     * Star score per product position; 0 means not rated yet and makes getComments return null.
     * Package-visible so CommentRatingListener can write it.
     */
    int[] scores;
    /**
     * Review text per position, null until the row's text watcher first fires; written by
     * CommentTextWatcher.
     */
    String[] contents;

    public CommentInputAdapter(Context context, List<ProductData> products, String billNum) {
        this.context = context;
        this.products = products;
        // Both arrays are sized once from the product list, so the list must keep its length after
        // construction or positions go out of range.
        this.scores = new int[products.size()];
        this.contents = new String[products.size()];
        this.billNum = billNum;
    }

    /**
     * Returns null when any product still lacks a score or a text.
     */
    public List<Comment> getComments() {
        // One list is reused and cleared on each call, so a list returned earlier changes on the
        // next call.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.clear();
        for (int i = 0; i < products.size(); i++) {
            // The check runs inside the loop, so a gap at the second of three products returns
            // null after the first comment has already been added to the list.
            if (scores[i] == 0 || TextUtils.isEmpty(contents[i])) {
                return null;
            }

            Comment comment = new Comment();
            comment.setBillNum(billNum);
            comment.setScore(scores[i]);
            comment.setContent(contents[i]);
            // Integer.parseInt throws NumberFormatException if the product id, or the member id
            // below, is not a decimal integer.
            comment.setProductId(Integer.parseInt(products.get(i).getId()));

            String memId = UserManager.getInstance().getMemberId(context);
            String memName = UserManager.getInstance().getUserName(context);
            comment.setUserName(memName);
            comment.setMemId(Integer.parseInt(memId));
            comments.add(comment);
        }
        return comments;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ToastUtils.log("getView position : " + position);
        // A new row is inflated on every call and the recycled view is not used, so each row gets
        // fresh listeners rather than adding watchers to a reused EditText.
        view = LayoutInflater.from(context).inflate(ProductLayouts.mproduct_item_comment, viewGroup, false);
        CommentViewHolder holder = new CommentViewHolder();
        holder.image           = (ImageView) view.findViewById(ProductIds.item_comment_product).findViewById(ProductIds.item_order_product_icon);
        holder.title           = (TextView)  view.findViewById(ProductIds.item_comment_product).findViewById(ProductIds.item_order_product_title);
        holder.attrText        = (TextView)  view.findViewById(ProductIds.item_comment_product).findViewById(ProductIds.item_order_product_attr);
        holder.labelText       = (TextView)  view.findViewById(ProductIds.item_comment_product).findViewById(ProductIds.product_label);
        holder.priceText       = (TextView)  view.findViewById(ProductIds.item_comment_product).findViewById(ProductIds.item_order_product_price);
        holder.productNo       = (TextView)  view.findViewById(ProductIds.item_comment_product).findViewById(ProductIds.item_order_product_no);
        holder.ratingBar       = (RatingBar) view.findViewById(ProductIds.item_comment_rate);
        holder.contentEdit     = (EditText)  view.findViewById(ProductIds.item_comment_edit);
        holder.counter         = (TextView)  view.findViewById(ProductIds.item_comment_edit_count);
        view.setTag(holder);

        ProductData data = products.get(position);
        com.squareup.picasso.Picasso.with(context).load(ImageUrlUtil.getImageUrl(data.getImageUrl())).placeholder(ProductDrawables.def_item).into(holder.image);
        holder.title.setText(data.getTitle());
        holder.productNo.setText(String.format(context.getString(ProductResourceIds.activity_my_order_product_no), data.getCount()));
        // The stored score is restored before the listener is attached, so restoring it does not
        // fire this row's listener.
        holder.ratingBar.setRating(scores[position]);
        holder.ratingBar.setOnRatingBarChangeListener(new CommentRatingListener(this, position));
        holder.labelText.setVisibility(View.GONE);

        holder.attrText.setText(data.getAttrContent());
        holder.priceText.setText(String.format(context.getString(ProductResourceIds.activity_my_order_total), DisplayUtils.formatPrice(data.getPrice())));
        DisplayUtils.applyPriceStyle(holder.priceText);
        // Likewise the text is set before the watcher is added, so restoring it does not trigger
        // this row's watcher.
        holder.contentEdit.setText(contents[position]);
        holder.contentEdit.addTextChangedListener(new CommentTextWatcher(this, position, holder));

        return view;
    }
}
