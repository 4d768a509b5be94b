/*
 * Holds one row of the full product type list and binds it. bind loads the type's icon through
 * Picasso as a circle-cropped image fitted to the view, shows the type's title, and installs a
 * click listener that reports the type to the selection listener.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.CircleImageTransform;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.listener.ProductTypeSelectListener;
import com.ixdelin.mobile.module.product.models.ProductType;

public class ProductTypeHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private TextView titleView;

    public ProductTypeHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(ProductIds.type_icon);
        titleView = (TextView) itemView.findViewById(ProductIds.type_title);
    }

    public void bind(ProductType type, ProductTypeSelectListener listener, Context context) {
        // The same category drawable is used while loading and on error. fit() needs the view's
        // measured size, so Picasso defers the load until the view has been laid out.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(type.getIcon())).transform(new CircleImageTransform()).placeholder(ProductDrawables.def_category).error(ProductDrawables.def_category).fit().centerCrop().into(iconView);
        titleView.setText(type.getTitle());
        itemView.setOnClickListener(new ProductTypeClickListener(this, listener, type));
    }
}
