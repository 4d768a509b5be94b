/*
 * Shows the product types in a vertical RecyclerView. Its adapter is built over the productTypes
 * list and a ProductTypeClickListener. onCreate sets up the toolbar, looks up the progress bar and
 * sends a single request, whose result goes to ProductTypeResponseCallback.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.adapter.ProductTypeRecyclerAdapter;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.ArrayList;
import java.util.List;

/**
 * All product types in one list; a tap opens the type's products or its second categories.
 */
public class ProductAllTypeActivity extends BaseProductActivity {
    ProductTypeRecyclerAdapter adapter;
    /**
     * Starts empty and is handed to the adapter at creation, so its contents can only come after
     * the request has been sent.
     */
    List<ProductType> productTypes = new ArrayList<>();
    /**
     * The progress view is looked up here; this class never changes its visibility.
     */
    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_list);
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(ProductResourceIds.activity_product_all_type_title);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new ProductAllTypeCloseClickListener(this));
        progressBar = findViewById(ProductIds.progress_bar);
        RecyclerView recyclerView = (RecyclerView) findViewById(ProductIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductTypeRecyclerAdapter(productTypes, new ProductTypeClickListener(this), this);
        recyclerView.setAdapter(adapter);
        // Requested once per creation with arguments 0 and 100; returning to the screen does not
        // reload.
        ProductApi.getInstance().getProductTypes(0, 100, new ProductTypeResponseCallback(this));
    }
}
