/*
 * Feeds a list of product types into a RecyclerView. It inflates one row layout per holder and
 * delegates all binding to ProductTypeHolder.bind, passing the selection listener and context
 * given to the constructor.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.listener.ProductTypeSelectListener;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.List;

public class ProductTypeRecyclerAdapter extends RecyclerView.Adapter<ProductTypeHolder> {
    private List<ProductType> types;
    private ProductTypeSelectListener listener;
    private Context context;

    public ProductTypeRecyclerAdapter(List<ProductType> types, ProductTypeSelectListener listener, Context context) {
        this.types = types;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public ProductTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ProductLayouts.mproduct_item_all_product_type, parent, false);
        ProductTypeHolder holder = new ProductTypeHolder(view);
        // The holder is also stored as the row view's tag, so code that holds only the view can
        // get the holder back.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductTypeHolder holder, int position) {
        // The list is read by index at bind time, so any change to it must be followed by a notify
        // call before rows are rebound.
        holder.bind(types.get(position), listener, context);
    }
}
