/*
 * Binds product models into a RecyclerView that can switch between list rows and grid cells. The
 * layout mode is returned as the view type for every position, so onCreateViewHolder inflates the
 * matching layout, and toggleLayout flips the mode and rebinds all rows. onBindViewHolder fills
 * each holder with several parts: a cover image or placeholder, an optional corner label and up to
 * three tags. It also sets the price, a struck-through original price, a stock or comment count,
 * the sales count, and a click listener carrying the position.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.widget.TagItem;
import com.ixdelin.mobile.module.product.ColorResources;
import com.ixdelin.mobile.module.product.ProductConfig;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductListViewHolder> {
    List<Product> products;
    /**
     * Taken from the parent in onCreateViewHolder and then used by onBindViewHolder for Picasso
     * and resources, so binding relies on a holder having been created first.
     */
    Context context;
    // 10: list items, 20: grid items
    private int layoutMode;

    public ProductAdapter(List<Product> products) {
        this.products = products;
        this.layoutMode = 10;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Every item shares one view type, the current layout mode. After a toggle, RecyclerView
     * therefore inflates holders of the other layout instead of reusing the old ones.
     */
    @Override
    public int getItemViewType(int position) {
        return layoutMode;
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = null;
        switch (viewType) {
            case 10:
                v = inflater.inflate(ProductLayouts.mproduct_item_product, parent, false);
                break;

            case 20:
                v = inflater.inflate(ProductLayouts.mproduct_item_product_grid, parent, false);
                break;
        }
        return new ProductListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder holder, final int position) {

        Product product = products.get(position);
        // The cover loads only when the product has icons. Otherwise any pending load for this
        // recycled view is cancelled before the placeholder is set, so a late image from an
        // earlier binding cannot overwrite it.
        if (product.getIcons() != null && !product.getIcons().isEmpty()) {
            Picasso.with(context).load(ImageUrlUtil.getImageUrl(product.getCoverIcon())).placeholder(ProductDrawables.def_item).into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(ProductDrawables.def_item);
        }

        // The label is made visible first because a recycled holder may still be hidden from an
        // earlier product. Subscript values 1 to 4 each choose a text and a background color, and
        // any other value hides the label.
        holder.label.setVisibility(View.VISIBLE);
        switch (product.getSubscript()) {
            case 1:
                holder.label.setText(ProductResourceIds.product_subscript_hot);
                holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.hot_sale));
                break;
            case 2:
                holder.label.setText(ProductResourceIds.product_subscript_panic);
                holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.scare_buying));
                break;
            case 3:
                holder.label.setText(ProductResourceIds.product_subscript_recommend);
                holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.recommend));
                break;
            case 4:
                holder.label.setText(ProductResourceIds.product_subscript_special);
                holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.special_offer));
                break;
            default:
                holder.label.setVisibility(View.GONE);
                break;
        }

        holder.title.setText(product.getTitle());

        if (product.getTag() != null && !product.getTag().isEmpty()) {
            holder.subtitle.setVisibility(View.VISIBLE);
            List<TagItem> tagItems = new ArrayList<>();
            for (String tag : product.getTag()) {
                // Only the first three tags are kept; later tags are still iterated but skipped.
                if (tagItems.size() < 3) {
                    tagItems.add(new TagItem(tag, context.getResources().getColor(ColorResources.color_primary)));
                }
            }
            holder.subtitle.setTags(tagItems, " ");
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        holder.price.setText(String.format(context.getString(ProductResourceIds.product_price), DisplayUtils.formatPrice(product.getPrice())));
        DisplayUtils.applyPriceStyle(holder.price);
        // An original price of exactly 0 hides the field. Otherwise the field is shown, with
        // strikethrough added to its existing paint flags.
        if (product.getOriginalPrice() == 0) {
            holder.originalPrice.setVisibility(View.GONE);
        } else {
            holder.originalPrice.setVisibility(View.VISIBLE);
            holder.originalPrice.setText(String.format(context.getString(ProductResourceIds.activity_product_detail_unit_origin), DisplayUtils.formatPrice(product.getOriginalPrice())));
            DisplayUtils.applyPriceStyle(holder.originalPrice);
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


        // stock control on (1) and nothing left
        if (product.getStockControl() == 1 && product.getStock() == 0) {
            holder.commentCount.setText(ProductResourceIds.product_no_stock);
            holder.commentCount.setVisibility(View.VISIBLE);
        } else {
            holder.commentCount.setText(String.format(context.getString(ProductResourceIds.product_comment_count), product.getCommentNum()));
            // Outside the no-stock case, the comment count is shown only when the integer config
            // resource equals 1.
            if (context.getResources().getInteger(ProductConfig.product_is_show_comment) == 1) {
                holder.commentCount.setVisibility(View.VISIBLE);
            } else {
                holder.commentCount.setVisibility(View.GONE);
            }
        }

        // The shown sales figure is the base count plus actual sales.
        holder.sellCount.setText(String.format(context.getString(ProductResourceIds.product_sell_count), DisplayUtils.formatCount(product.getBaseSaleCount() + product.getSaleCount())));
        // The listener is created with the position given to this bind, and each rebind replaces
        // it.
        holder.rootView.setOnClickListener(new ProductPositionClickListener(this, position));
    }

    /**
     * Switches between the two modes. notifyDataSetChanged then rebinds every row, and because the
     * view type changes, holders of the other layout are created.
     */
    public void toggleLayout() {
        if (layoutMode == 20) {
            layoutMode = 10;
        } else {
            layoutMode = 20;
        }
        notifyDataSetChanged();
    }
}
