/*
 * Backs a shopping cart list: each ProductData becomes a row showing image, title, attributes,
 * price, a stock or validity tip, an optional label, and a checkbox with minus and add buttons.
 * getView reuses rows through a CartViewHolder stored as the view's tag and rebinds every field,
 * so any state a branch sets must be reset for the next product. Count changes go through onClick
 * and checkbox changes through CartCheckedListener; both edit the ProductData in place, save it
 * with CartManager, then call the optional CartChangeListener.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ColorResources;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;

/**
 * Shopping cart list adapter.
 */
public class CartAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Held by reference: count and checked changes made here land on the same objects the caller
     * holds.
     */
    private ArrayList<ProductData> products;
    /**
     * Package-private, like listener, so CartCheckedListener can reach the context and the change
     * listener.
     */
    Context context;
    Drawable checkedDrawable;
    /**
     * May be null; each call site checks before calling onCartChanged.
     */
    CartChangeListener listener;

    public CartAdapter(Context context, ArrayList<ProductData> products, CartChangeListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        // One tinted drawable is built here, and the same instance is handed to every checked row,
        // so this colour filter applies to all of them.
        checkedDrawable = this.context.getResources().getDrawable(ProductDrawables.ic_pay_selected);
        checkedDrawable.setColorFilter(this.context.getResources().getColor(ColorResources.color_primary), PorterDuff.Mode.SRC_ATOP);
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
        // Row ids are simply positions, so they shift when products are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CartViewHolder holder;

        // A null convertView means a fresh row: inflate it without attaching it to the parent,
        // look up each child once, and keep them in the holder tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ProductLayouts.mproduct_item_product_cart, viewGroup, false);
            holder = new CartViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(ProductIds.checkbox);
            holder.productImage = (ImageView) convertView.findViewById(ProductIds.product_image);
            holder.title = (TextView) convertView.findViewById(ProductIds.product_title);
            holder.tip = (TextView) convertView.findViewById(ProductIds.product_tip);
            holder.price = (TextView) convertView.findViewById(ProductIds.product_price);
            holder.originalPrice = (TextView) convertView.findViewById(ProductIds.product_original_price);
            holder.minusButton = (ImageButton) convertView.findViewById(ProductIds.minus_btn);
            holder.count = (TextView) convertView.findViewById(ProductIds.product_count);
            holder.attr = (TextView) convertView.findViewById(ProductIds.product_attr);
            holder.label = (TextView) convertView.findViewById(ProductIds.product_label);
            holder.addButton = (ImageButton) convertView.findViewById(ProductIds.add_btn);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }

        ProductData product = products.get(i);
        com.squareup.picasso.Picasso.with(context)
                .load(ImageUrlUtil.getImageUrl(product.getImageUrl()))
                .placeholder(ProductDrawables.def_item)
                .into(holder.productImage);

        holder.title.setText(product.getTitle());
        holder.attr.setText(product.getAttrContent());

        //商品价格
        holder.price.setText(String.format(context.getString(ProductResourceIds.product_price), DisplayUtils.formatPrice(product.getPrice())));
        DisplayUtils.applyPriceStyle(holder.price);

        // Red is restored on each bind because the plenty-of-stock branch below switches the tip
        // to the hint colour, and a reused row would otherwise keep it.
        holder.tip.setTextColor(context.getResources().getColor(ColorResources.red));
        // a recycled row may have hidden the tip
        holder.tip.setVisibility(View.VISIBLE);
        // For a valid product with stock control 1, stock 0 shows the no-stock text in red, stock
        // 7 shows the stock count in red, and stock 25 shows it in the hint colour; any other
        // stock control value hides the tip.
        if(product.isValid()) {
            holder.count.setText(String.valueOf(product.getCount()));
            if (product.getStockControl() == 1) {
                if (product.getStock() == 0) {
                    holder.tip.setText(ProductResourceIds.product_no_stock);
                } else if (product.getStock() < 10) {
                    holder.tip.setText(String.format(context.getString(ProductResourceIds.activity_product_detail_stock), product.getStock()));
                } else {
                    holder.tip.setTextColor(context.getResources().getColor(ColorResources.normal_hint_color));
                    holder.tip.setText(String.format(context.getString(ProductResourceIds.activity_product_detail_stock), product.getStock()));
                }
            } else {
                holder.tip.setVisibility(View.GONE);
            }
        } else { //product is not valid
            // An invalid product shows a count of 0 and the not-valid tip in red, whatever count
            // it stores.
            holder.count.setText(String.valueOf(0));
            holder.tip.setText(ProductResourceIds.activity_cart_not_valid);
        }

        //原价
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.originalPrice.setText(String.format(context.getString(ProductResourceIds.activity_product_detail_unit_origin), DisplayUtils.formatPrice(product.getOriginalPrice())));
        DisplayUtils.applyPriceStyle(holder.originalPrice);
        holder.originalPrice.setVisibility(View.GONE);

        // TextUtils.isEmpty treats null and the empty string alike and hides the label for both;
        // otherwise the background is chosen by exact match against four strings read from
        // resources on each bind.
        if (TextUtils.isEmpty(product.getLabel())){
            holder.label.setVisibility(View.GONE);
        }else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(product.getLabel());
            if (TextUtils.equals(product.getLabel(), context.getResources().getString(ProductResourceIds.product_subscript_hot))){
                holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.hot_sale));
            }else if (TextUtils.equals(product.getLabel(), context.getResources().getString(ProductResourceIds.product_subscript_panic))){
                holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.scare_buying));
            }else if (TextUtils.equals(product.getLabel(), context.getResources().getString(ProductResourceIds.product_subscript_recommend))){
                holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.recommend));
            }else if (TextUtils.equals(product.getLabel(), context.getResources().getString(ProductResourceIds.product_subscript_special))){
                holder.label.setBackgroundColor(context.getResources().getColor(ColorResources.special_offer));
            }
        }

        // Each control carries its row position as a tag for onClick to read back; the tags are
        // reset on every bind because the views are reused for other rows.
        holder.checkBox.setTag(i);
        holder.minusButton.setTag(i);
        holder.addButton.setTag(i);

        // The old listener is detached first because setChecked on a reused row would otherwise
        // fire the previous product's listener and save that product with this row's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(product.isChecked());
        // The listener is detached above, so the row's icon is set here.
        showChecked(holder, product.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CartCheckedListener(this, product, holder));

        // The adapter itself handles both buttons and tells them apart by view id in onClick.
        holder.minusButton.setOnClickListener(this);
        holder.addButton.setOnClickListener(this);

        return convertView;
    }

    /** The row's checkbox icon: the tinted selected icon when checked, the plain one otherwise. */
    void showChecked(CartViewHolder holder, boolean checked) {
        // The checked case reuses the single tinted instance, while the unchecked case passes a
        // resource id.
        if (checked) {
            holder.checkBox.setButtonDrawable(checkedDrawable);
        } else {
            holder.checkBox.setButtonDrawable(ProductDrawables.ic_pay_normal);
        }
    }

    /**
     * Clicks on invalid products are ignored. Each accepted change is saved through CartManager,
     * then the listener is told, then the list is redrawn.
     */
    @Override
    public void onClick(View view) {
        // The tag is the Integer set in getView; it is unboxed here to pick the product.
        int position = (int) view.getTag();
        if(view.getId() == ProductIds.minus_btn) {
            ProductData product = products.get(position);
            if(product.isValid()) {
                int count = product.getCount() - 1;
                // Counts are clamped at 1: a count of 1 becomes 0 and is raised back to 1, and it
                // is still saved and reported even though nothing changed.
                product.setCount(count >=1 ? count : 1);
                CartManager.getInstance(context).saveProduct(products.get(position));
                if (listener != null)
                    listener.onCartChanged();
                // The list is redrawn so the row's count and stock tip show the saved value.
                notifyDataSetChanged();
            }
        } else if(view.getId() == ProductIds.add_btn) {
            ProductData product = products.get(position);
            if(product.isValid()) {
                int count = product.getCount() + 1;
                // With stock control 1 and stock 5, adding to a count of 5 gives 6 > 5, so only a
                // toast appears and nothing is saved; without stock control there is no upper
                // bound.
                if (product.getStockControl() == 1 && count > product.getStock()){
                    ToastUtils.show(context,ProductResourceIds.activity_cart_no_more);
                }else {
                    product.setCount(count);
                    CartManager.getInstance(context).saveProduct(products.get(position));
                    if (listener != null)
                        listener.onCartChanged();
                    notifyDataSetChanged();
                }
            }
        }
    }
}
