/*
 * Supplies one page of a paged category grid. The constructor copies only the slice of the full
 * type list that belongs to page currentIndex. getView inflates or reuses a cell, caches its title
 * and icon views in a ProductTypeGridHolder stored as the view's tag, then sets the title and
 * loads the icon with Picasso.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.ArrayList;

public class ProductTypeGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProductType> productTypes;

    public ProductTypeGridAdapter(Context context, ArrayList<ProductType> productTypes, int currentIndex) {
        this.context = context;
        this.productTypes = new ArrayList<>();
        // each page holds up to eight types
        for (int i = currentIndex * 8; i < currentIndex * 8 + 8; i++) {
            if (i < productTypes.size()) {
                this.productTypes.add(productTypes.get(i));
            }
        }
    }


    @Override
    public int getCount() {
        return productTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return productTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductTypeGridHolder holder;
        // A null convertView means no recycled cell, so one is inflated and its holder attached as
        // the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ProductLayouts.mproduct_item_product_type, parent, false);
            holder = new ProductTypeGridHolder();
            holder.titleView = (TextView) convertView.findViewById(ProductIds.title);
            holder.iconView = (ImageView) convertView.findViewById(ProductIds.image);
            convertView.setTag(holder);
        } else {
            holder = (ProductTypeGridHolder) convertView.getTag();
        }
        final ProductType type = productTypes.get(position);
        holder.titleView.setText(type.getTitle());

        Picasso.with(context).load(ImageUrlUtil.getImageUrl(productTypes.get(position).getIcon())).placeholder(ProductDrawables.def_category).into(holder.iconView);
        return convertView;
    }
}
