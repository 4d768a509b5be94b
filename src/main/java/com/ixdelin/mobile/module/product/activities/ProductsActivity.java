/*
 * Shows a category's products in a RecyclerView whose layout manager can be switched between one
 * column and two. onCreate wires the toolbar, the search button and the layout button, then
 * requests the first page through loadProducts, with ProductListCallback receiving the response.
 * The products list is handed to ProductAdapter once, so the adapter and any code that fills the
 * list share one instance. Paging state sits in package-visible fields so the callback and scroll
 * listener classes in this package can reach it.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.adapter.ProductAdapter;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a category (extra "id"), paged by 10, as a list or a two-column grid.
 */
public class ProductsActivity extends BaseProductActivity implements View.OnClickListener {
    Context context;
    ProductAdapter adapter;
    List<Product> products = new ArrayList<>();
    /**
     * totalCount, loadedCount, loadingMore and noMoreShown start at 0 and false, and nothing in
     * this class changes them.
     */
    int totalCount;
    int loadedCount;
    boolean loadingMore;
    boolean noMoreShown;
    View loadingView;
    View emptyView;
    private int categoryId;
    private boolean grid;
    private RecyclerView recyclerView;
    private ImageView layoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(ProductLayouts.mproduct_activity_products);
        // A missing "id" extra yields category 0, which is still sent to the API.
        categoryId = getIntent().getIntExtra("id", 0);
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new ProductsFinishClickListener(this));
        TextView titleView = (TextView) findViewById(ProductIds.toolbar_title);
        String title = getIntent().getStringExtra("title");
        // With no title passed in, ProductTypeTitleCallback fills the title view later from the
        // category lookup; a given title skips that request.
        if (TextUtils.isEmpty(title)) {
            ProductApi.getInstance().getProductType(categoryId, new ProductTypeTitleCallback(this, titleView));
        } else {
            titleView.setText(title);
        }
        findViewById(ProductIds.search).setOnClickListener(new ProductSearchClickListener(this));
        layoutButton = (ImageView) findViewById(ProductIds.grid);
        layoutButton.setOnClickListener(this);
        loadingView = findViewById(ProductIds.progress_bar);
        emptyView = findViewById(ProductIds.empty);
        recyclerView = (RecyclerView) findViewById(ProductIds.products_list);
        adapter = new ProductAdapter(products);
        recyclerView.setAdapter(adapter);
        // The screen starts as a single column, matching grid being false.
        setLayoutManager(new LinearLayoutManager(this));
        loadProducts();
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so both modes pass through here. Old
     * scroll listeners are cleared first so only one paging listener remains, bound to the manager
     * in use; without this each toggle would add another listener holding a detached manager.
     */
    private void setLayoutManager(LinearLayoutManager manager) {
        recyclerView.setLayoutManager(manager);
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new ProductsScrollListener(this, manager));
    }

    void loadProducts() {
        // loadedCount is the offset and 10 the page size, so the first call asks for the first ten
        // products.
        ProductApi.getInstance().getProducts(categoryId, loadedCount, 10, new ProductListCallback(this));
    }

    /**
     * Switches between the list and the grid.
     */
    @Override
    public void onClick(View v) {
        grid = !grid;
        // The button shows the mode a tap would switch to: in grid mode it shows the list icon.
        layoutButton.setImageResource(grid ? ProductDrawables.ic_layout_type_list : ProductDrawables.ic_layout_type_grid);
        setLayoutManager(grid ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
        adapter.toggleLayout();
    }
}
