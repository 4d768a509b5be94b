/*
 * Shows the second categories of a type in a single-column RecyclerView, rendered by
 * ProductCategoryAdapter from the shared categories list. onCreate sets the title from the "title"
 * extra, wires the back button and requests the first page through loadCategories, whose result
 * goes to SecondCategoryCallback. SecondCategoryScrollListener gets the same layout manager the
 * list uses. The paging fields are package-visible so classes in this package can read and update
 * them.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.adapter.ProductCategoryAdapter;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.SecondCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The second categories of a type (extra "id"), each followed by its products, paged by 10.
 */
public class SecondCategoryActivity extends BaseProductActivity {
    Context context;
    ProductCategoryAdapter adapter;
    List<SecondCategory> categories = new ArrayList<>();
    /**
     * These paging fields start at 0 and false, and nothing in this class changes them.
     */
    int totalCount;
    int loadedCount;
    boolean loadingMore;
    boolean noMoreShown;
    View loadingView;
    View emptyView;
    private int typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(ProductLayouts.mproduct_activity_list);
        // A missing "id" extra yields type 0, which is still sent to the API.
        typeId = getIntent().getIntExtra("id", 0);
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new SecondCategoryFinishClickListener(this));
        loadingView = findViewById(ProductIds.progress_bar);
        emptyView = findViewById(ProductIds.empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(ProductIds.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ProductCategoryAdapter(categories);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SecondCategoryScrollListener(this, manager));
        loadCategories();
    }

    void loadCategories() {
        // loadedCount is the offset and 10 the page size, so the first call asks for categories 0
        // to 9.
        ProductApi.getInstance().getSecondCategories(typeId, loadedCount, 10, new SecondCategoryCallback(this));
    }
}
