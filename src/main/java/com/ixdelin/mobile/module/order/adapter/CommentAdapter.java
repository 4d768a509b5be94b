/*
 * Backs a list where the buyer rates and writes a review for each product of one bill. Each row
 * shows the product, a RatingBar and an EditText. ProductRatingListener and CommentTextWatcher
 * write the user's input back into the scores and contents arrays by row position, and getView
 * restores each row from those arrays. getComments later reads the arrays to build Comment objects
 * for the whole bill, or returns null while any product still lacks a score or a text.
 */
package com.ixdelin.mobile.module.order.adapter;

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

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.order.OrderDrawableRes;
import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.models.Comment;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private List<ProductData> products;
    private Context context;
    private List<Comment> comments;
    /**
     * Parallel to products by index, where 0 means not rated yet. ProductRatingListener writes it
     * and truncates the bar's float value, so 3.5 stars is stored as 3.
     */
    int[] scores;
    /**
     * Parallel to products by index and null until the user types in that row. CommentTextWatcher
     * writes it.
     */
    String[] contents;
    private String billNum;

    public CommentAdapter(Context context, List<ProductData> products, String billNum) {
        this.context = context;
        this.products = products;
        // Both arrays are sized once from the list here, so the products list must keep its size
        // after construction or indexes stop lining up.
        this.scores = new int[products.size()];
        this.contents = new String[products.size()];
        this.billNum = billNum;
    }

    /**
     * Builds one Comment per product in list order and reuses the same list instance on every
     * call, so a list returned earlier is cleared and refilled. Integer.parseInt throws
     * NumberFormatException if a product id or the user id is not a decimal integer.
     */
    public List<Comment> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.clear();
        for (int i = 0; i < products.size(); i++) {
            // every product needs both a score and a text before the comments can be sent
            if (scores[i] == 0 || TextUtils.isEmpty(contents[i])) {
                // Returns null rather than a partial list. For example, with three products where
                // only the first two have both score and text, nothing is returned.
                return null;
            }
            Comment comment = new Comment();
            comment.setBillNum(billNum);
            comment.setScore(scores[i]);
            comment.setContent(contents[i]);
            comment.setProductId(Integer.parseInt(products.get(i).getId()));
            // The user name and user id come from UserManager for this adapter's context and are
            // the same for every comment.
            String userId = UserManager.getInstance().getUserId(context);
            comment.setUserName(UserManager.getInstance().getUserName(context));
            comment.setMemId(Integer.parseInt(userId));
            comments.add(comment);
        }
        return comments;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ToastUtils.log("getView position : " + position);
        // A fresh row is inflated on every call instead of reusing convertView, so each row gets
        // its own holder and listeners bound to this position.
        View view = LayoutInflater.from(context).inflate(OrderLayoutRes.morder_item_comment, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder();
        viewHolder.icon = (ImageView) view.findViewById(OrderIdRes.item_comment_product).findViewById(OrderIdRes.item_order_product_icon);
        viewHolder.title = (TextView) view.findViewById(OrderIdRes.item_comment_product).findViewById(OrderIdRes.item_order_product_title);
        viewHolder.attr = (TextView) view.findViewById(OrderIdRes.item_comment_product).findViewById(OrderIdRes.item_order_product_attr);
        viewHolder.label = (TextView) view.findViewById(OrderIdRes.item_comment_product).findViewById(OrderIdRes.product_label);
        viewHolder.price = (TextView) view.findViewById(OrderIdRes.item_comment_product).findViewById(OrderIdRes.item_order_product_price);
        viewHolder.productNo = (TextView) view.findViewById(OrderIdRes.item_comment_product).findViewById(OrderIdRes.item_order_product_no);
        viewHolder.rating = (RatingBar) view.findViewById(OrderIdRes.item_comment_rate);
        viewHolder.comment = (EditText) view.findViewById(OrderIdRes.item_comment_edit);
        viewHolder.wordCount = (TextView) view.findViewById(OrderIdRes.item_comment_edit_count);
        view.setTag(viewHolder);
        ProductData productData = products.get(position);
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(productData.getImageUrl())).placeholder(OrderDrawableRes.def_item).into(viewHolder.icon);
        viewHolder.title.setText(productData.getTitle());
        viewHolder.productNo.setText(String.format(context.getString(OrderStringRes.activity_my_order_product_no), productData.getCount()));
        // The stored score and text are applied before the listeners are attached, so restoring
        // them does not fire the new listeners and write back into the arrays.
        viewHolder.rating.setRating(scores[position]);
        viewHolder.rating.setOnRatingBarChangeListener(new ProductRatingListener(this, position));
        viewHolder.label.setVisibility(View.GONE);
        viewHolder.attr.setText(productData.getAttrContent());
        viewHolder.price.setText(String.format(context.getString(OrderStringRes.activity_my_order_total), DisplayUtils.formatPrice(productData.getPrice())));
        DisplayUtils.applyPriceStyle(viewHolder.price);

        viewHolder.comment.setText(contents[position]);

        // A row that has never been edited shows 0/140. Otherwise it shows the length of the saved
        // text, so 12 characters gives 12/140.
        if (contents[position] == null) {
            viewHolder.wordCount.setText("0/140");
        } else {
            viewHolder.wordCount.setText(contents[position].length() + "/140");
        }
        viewHolder.comment.addTextChangedListener(new CommentTextWatcher(this,position,viewHolder));
        return view;
    }
}
