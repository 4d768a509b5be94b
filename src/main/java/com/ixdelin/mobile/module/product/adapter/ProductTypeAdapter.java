/*
 * Shows product types as a selectable list in which the type whose id equals selectedId is drawn
 * highlighted. The selection is set in the constructor or through setSelectedTypeId, which redraws
 * all rows. Each row reuses its view and holder and restyles in both branches, so a recycled row
 * keeps no stale highlight.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ColorResources;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.List;

/**
 * Adapter of product type item.
 */
public class ProductTypeAdapter extends BaseAdapter {

    private Context context;
    private List<ProductType> types;
    /**
     * Id of the highlighted type, compared with each ProductType id; no row is highlighted when no
     * type has this id.
     */
    private int selectedId;

    public ProductTypeAdapter(Context context, List<ProductType> types, int initSelectedId) {
        this.context = context;
        this.types = types;
        if (initSelectedId == 0) {
            if (types != null && types.size() > 0) {
                types.get(0).getId();
            }
        } else {
            // A nonzero initial id is stored as given, without checking that it appears in types.
            this.selectedId = initSelectedId;
        }
    }

    public void setSelectedTypeId(int selectedId) {
        this.selectedId = selectedId;
        // notifyDataSetChanged makes the list call getView again, so the highlight moves to the
        // new type.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int i) {
        return types.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ProductTypeRowHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(ProductLayouts.mproduct_item_type_model_type, viewGroup, false);
            holder = new ProductTypeRowHolder(this);
            holder.selectTag = view.findViewById(ProductIds.type_model_select_tag);
            holder.name = (TextView) view.findViewById(ProductIds.type_model_type_name);
            view.setTag(holder);
        } else {
            holder = (ProductTypeRowHolder) view.getTag();
        }

        ProductType type = types.get(position);
        holder.name.setText(type.getTitle());
        // A selected row gets the marker, the primary text color and the main background; other
        // rows hide the marker and use normal text on white.
        if (type.getId() == selectedId) {
            holder.selectTag.setVisibility(View.VISIBLE);
            holder.name.setTextColor(context.getResources().getColor(ColorResources.color_primary));
            holder.name.setBackgroundColor(context.getResources().getColor(ColorResources.bg_main));
        } else {
            holder.selectTag.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(ColorResources.normal_font_color));
            holder.name.setBackgroundColor(context.getResources().getColor(ColorResources.white));
        }
        return view;
    }
}
