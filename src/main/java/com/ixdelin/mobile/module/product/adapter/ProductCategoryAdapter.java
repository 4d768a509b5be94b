/*
 * Flattens a list of second categories into one scrolling list where each category header row is
 * followed by one row per product in that category. Positions are resolved by walking the
 * categories in order: itemAt returns the category or product at a flat position, getItemViewType
 * marks header positions as 12 and product positions as 13, and getItemCount sums headers and
 * products. Binding a product row fills the image, subscript label, up to three tags, prices,
 * stock or comment text and sales count. Both row kinds get click listeners that start activities
 * through the context captured in createHolder.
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
import com.ixdelin.mobile.module.product.Drawables;
import com.ixdelin.mobile.module.product.Layouts;
import com.ixdelin.mobile.module.product.ProductConfig;
import com.ixdelin.mobile.module.product.ResourceIds;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.SecondCategory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductCategoryAdapter extends RecyclerView.Adapter {

    private List<SecondCategory> categories;
    /**
     * Set from the parent view in createHolder, so it is null until the first holder exists;
     * binding and both click listeners rely on it.
     */
    Context context;

    public ProductCategoryAdapter(List<SecondCategory> categories) {
        this.categories = categories;
    }

    /**
     * Walks the flat layout, counting one slot per header plus one per product; with categories A
     * (2 products) and B (1 product), positions 0..4 are A, A's first product, A's second product,
     * B, B's product.
     */
    private Object itemAt(int position) {
        Object object = null;
        int realPos = 0;
        for (int i = 0; i < categories.size(); i++) {
            realPos++;
            // realPos - 1 is the flat index of the slot just counted.
            if (realPos - 1 == position) {
                object = categories.get(i);
                break;
            } else {
                if (categories.get(i).getProducts() != null) {
                    for (int j = 0; j < categories.get(i).getProducts().size(); j++) {
                        realPos++;
                        if (realPos - 1 == position) {
                            object = categories.get(i).getProducts().get(j);
                            // This break only leaves the inner loop; the outer loop keeps walking,
                            // but later slots can no longer match.
                            break;
                        }
                    }
                }
            }
        }
        // Positions outside the flat range give null, which bindHolder leaves unbound.
        return object;
    }

    @Override
    public int getItemCount() {
        int count = categories.size();
        for (SecondCategory secondCategory : categories) {
            // A null product list adds nothing, so that category contributes only its header row.
            count = secondCategory.getProducts() != null ? count + secondCategory.getProducts().size() : count;
        }
        return count;
    }

    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView;
        // 12 is the header type from getItemViewType; every other type gets the product layout.
        if (viewType == 12) {
            itemView = layoutInflater.inflate(Layouts.mproduct_item_second_category_arrow, parent, false);
        } else {
            itemView = layoutInflater.inflate(Layouts.mproduct_item_product, parent, false);
        }
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductViewHolder) holder, position);
    }

    public void bindHolder(ProductViewHolder holder, int position) {
        Object object = itemAt(position);
        if (object instanceof SecondCategory) {
            final SecondCategory category = (SecondCategory) object;
            holder.categoryName.setText(category.getName());
            holder.rootView.setOnClickListener(new CategoryClickListener(this, category));
        } else if (object instanceof Product) {
            final Product product = (Product) object;
            // With no icons, any pending Picasso load for this recycled view is cancelled first so
            // it cannot replace the placeholder later.
            if (product.getIcons() == null || product.getIcons().isEmpty()) {
                Picasso.with(context).cancelRequest(holder.image);
                holder.image.setImageResource(Drawables.def_item);
            } else {
                Picasso.with(context)
                        .load(ImageUrlUtil.getImageUrl(product.getCoverIcon()))
                        .placeholder(Drawables.def_item)
                        .into(holder.image);
            }
            holder.label.setVisibility(View.VISIBLE);
            // Subscript codes 1 to 4 choose label text and background colour; any other value
            // hides the label, which was made visible just before for recycled rows.
            switch (product.getSubscript()) {
                case 1:
                    holder.label.setText(ResourceIds.product_subscript_hot);
                    holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.hot_sale));
                    break;
                case 2:
                    holder.label.setText(ResourceIds.product_subscript_panic);
                    holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.scare_buying));
                    break;
                case 3:
                    holder.label.setText(ResourceIds.product_subscript_recommend);
                    holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.recommend));
                    break;
                case 4:
                    holder.label.setText(ResourceIds.product_subscript_special);
                    holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.special_offer));
                    break;
                default:
                    holder.label.setVisibility(View.GONE);
                    break;
            }
            holder.title.setText(product.getTitle());

            if (product.getTag() != null && !product.getTag().isEmpty()) {
                holder.tags.setVisibility(View.VISIBLE);
                List<TagItem> tags = new ArrayList<>();
                for (String tag : product.getTag()) {
                    // Only the first three tags are shown; later ones are skipped.
                    if (tags.size() < 3) {
                        tags.add(new TagItem(tag, context.getResources().getColor(ColorResources.color_primary)));
                    }
                }
                holder.tags.setTags(tags, " ");
            } else {
                holder.tags.setVisibility(View.GONE);
            }

            holder.price.setText(String.format(context.getString(ResourceIds.product_price),
                    DisplayUtils.formatPrice(product.getPrice())));
            DisplayUtils.applyPriceStyle(holder.price);

            // An original price of 0 means there is none, so the struck-through price is hidden.
            if (product.getOriginalPrice() == 0) {
                holder.originalPrice.setVisibility(View.GONE);
            } else {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(String.format(
                        context.getString(ResourceIds.activity_product_detail_unit_origin),
                        DisplayUtils.formatPrice(product.getOriginalPrice())));
                DisplayUtils.applyPriceStyle(holder.originalPrice);
                // OR adds the strike-through flag while keeping the paint flags the price style
                // already set.
                holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // When stock is controlled (1) and empty, the comment field shows an out-of-stock text
            // and is always visible; otherwise the comment count shows only if the
            // product_is_show_comment config integer is 1.
            if (product.getStockControl() == 1 && product.getStock() == 0) {
                holder.commentCount.setText(ResourceIds.product_no_stock);
                holder.commentCount.setVisibility(View.VISIBLE);
            } else {
                holder.commentCount.setText(String.format(context.getString(ResourceIds.product_comment_count),
                        product.getCommentNum()));
                if (context.getResources().getInteger(ProductConfig.product_is_show_comment) == 1) {
                    holder.commentCount.setVisibility(View.VISIBLE);
                } else {
                    holder.commentCount.setVisibility(View.GONE);
                }
            }

            // Shown sales add the base count to the real count, e.g. 100 base and 23 sold pass 123
            // to formatCount.
            holder.sellCount.setText(String.format(context.getString(ResourceIds.product_sell_count),
                    DisplayUtils.formatCount(product.getBaseSaleCount() + product.getSaleCount())));

            holder.rootView.setOnClickListener(new ProductClickListener(this, product));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rebuilds the set of header positions on each call; a header sits at the number of rows
        // before it, e.g. 0 and 3 for categories holding 2 and 1 products.
        Set<Integer> integers = new HashSet<>();
        int realPos = 0;
        for (int i = 0; i < categories.size(); i++) {
            realPos++;
            integers.add(realPos - 1);
            if (categories.get(i).getProducts() != null) {
                realPos += categories.get(i).getProducts().size();
            }
        }

        // 12 marks a category header, 13 a product row.
        return integers.contains(position) ? 12 : 13;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
