/*
 * Binds a list of products to the rows of a search-result list. getView reuses rows through a
 * ProductSearchHolder stored in each row's tag. It then fills in the image, corner label, title,
 * up to three tags, price, struck-through original price, stock or comment text, and sales count.
 * Every branch sets visibility explicitly because a recycled row keeps whatever state it had for
 * the product it last showed.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.widget.TagItem;
import com.ixdelin.mobile.module.common.widget.TagView;
import com.ixdelin.mobile.module.product.ColorResources;
import com.ixdelin.mobile.module.product.ProductConfig;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchAdapter extends BaseAdapter {

    /**
     * The list is used as passed in; changes to it appear only after the adapter is told that its
     * data changed.
     */
    private ArrayList<Product> products;
    private Context context;

    public ProductSearchAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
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
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductSearchHolder holder;
        // New rows are inflated and their child views looked up once; recycled rows read the same
        // holder back from their tag.
        if (convertView == null) {
            holder = new ProductSearchHolder();
            convertView = LayoutInflater.from(context).inflate(ProductLayouts.mproduct_item_product, parent, false);
            holder.icon = (ImageView) convertView.findViewById(ProductIds.product_image);
            holder.label = (TextView) convertView.findViewById(ProductIds.product_label);
            holder.title = (TextView) convertView.findViewById(ProductIds.product_title);
            holder.subtitle = (TagView) convertView.findViewById(ProductIds.product_subtitle);
            holder.price = (TextView) convertView.findViewById(ProductIds.product_price);
            holder.originalPrice = (TextView) convertView.findViewById(ProductIds.product_original_price);
            holder.commentCount = (TextView) convertView.findViewById(ProductIds.product_comment_count);
            holder.sellCount = (TextView) convertView.findViewById(ProductIds.product_sell_count);
            convertView.setTag(holder);
        } else {
            holder = (ProductSearchHolder) convertView.getTag();
        }

        Product product = products.get(position);
        // When there are no icons, any pending load into this reused ImageView is cancelled so an
        // older product's image cannot arrive late, and then the default image is set.
        if (product.getIcons() == null || product.getIcons().isEmpty()) {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(ProductDrawables.def_item);
        } else {
            // Otherwise the cover icon is loaded, with the default image as placeholder.
            Picasso.with(context).load(ImageUrlUtil.getImageUrl(product.getCoverIcon())).placeholder(ProductDrawables.def_item).into(holder.icon);
        }

        // The label is made visible first because the default branch may have hidden it during an
        // earlier bind of this row.
        holder.label.setVisibility(View.VISIBLE);
        // Subscript codes 1 to 4 each choose a text and a background color; any other value hides
        // the label.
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
        // A null or empty tag list hides the tag view; otherwise it is shown again in case a
        // recycled row had it hidden.
        if (product.getTag() == null || product.getTag().isEmpty()) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
            List<TagItem> list = new ArrayList<>();
            for (String tag : product.getTag()) {
                // Only the first three tags are kept, all in the primary color; e.g. five tags
                // show three.
                if (list.size() < 3) {
                    list.add(new TagItem(tag, context.getResources().getColor(ColorResources.color_primary)));
                }
            }
            holder.subtitle.setTags(list, " ");
        }

        // The price is formatted through the shared price helpers and styled the same way as the
        // original price.
        holder.price.setText(String.format(context.getString(ProductResourceIds.product_price), DisplayUtils.formatPrice(product.getPrice())));
        DisplayUtils.applyPriceStyle(holder.price);

        // An original price of exactly 0 hides that view.
        if (product.getOriginalPrice() == 0) {
            holder.originalPrice.setVisibility(View.GONE);
        } else {
            holder.originalPrice.setVisibility(View.VISIBLE);
            holder.originalPrice.setText(String.format(context.getString(ProductResourceIds.activity_product_detail_unit_origin), DisplayUtils.formatPrice(product.getOriginalPrice())));
            DisplayUtils.applyPriceStyle(holder.originalPrice);
            // The strike-through flag is ORed in and never removed, which is harmless because rows
            // without an original price hide this view instead.
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // When stock control is 1 and stock is 0, the comment view shows the no-stock text and is
        // made visible. Otherwise it shows the comment count, and only when the config integer
        // equals 1.
        if (product.getStockControl() == 1 && product.getStock() == 0) {
            holder.commentCount.setText(ProductResourceIds.product_no_stock);
            holder.commentCount.setVisibility(View.VISIBLE);
        } else {
            holder.commentCount.setText(String.format(context.getString(ProductResourceIds.product_comment_count), product.getCommentNum()));
            if (context.getResources().getInteger(ProductConfig.product_is_show_comment) == 1) {
                holder.commentCount.setVisibility(View.VISIBLE);
            } else {
                holder.commentCount.setVisibility(View.GONE);
            }
        }

        // The sold figure is the base count plus the real count; e.g. a base of 100 and 23 sold
        // gives 123 before formatting.
        holder.sellCount.setText(String.format(context.getString(ProductResourceIds.product_sell_count), DisplayUtils.formatCount(product.getBaseSaleCount() + product.getSaleCount())));
        return convertView;
    }
}
