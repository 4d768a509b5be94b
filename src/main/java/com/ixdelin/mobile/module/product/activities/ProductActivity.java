/*
 * Product home screen. The toolbar title comes from the "title" extra, and a menu item opens
 * ProductAllTypeActivity. Loading waits until onCreate has returned, through a runnable posted to
 * a Handler. refresh fetches the product types and splits them into GridView pages of eight, with
 * four columns per page. Each page's item clicks map back into the shared productTypes list and go
 * to ProductTypeClickListener.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.adapter.GridPagerAdapter;
import com.ixdelin.mobile.module.product.adapter.ProductTypeGridAdapter;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.ArrayList;
import java.util.List;

/**
 * Product home: the product types in pages of eight; a tap opens the type like the all-types list,
 * which the toolbar opens.
 */
public class ProductActivity extends BaseProductActivity {
    private ViewPager typePager;
    /**
     * One list shared by every page adapter and click handler. It is cleared and refilled on each
     * refresh, so older pages see the new contents.
     */
    private final ArrayList<ProductType> productTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_product);
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new ProductCloseClickListener(this));
        // No menu click listener is set, so selecting this item starts its intent.
        toolbar.getMenu().add(ProductResourceIds.activity_product_all_type_title)
                .setIntent(new Intent(this, ProductAllTypeActivity.class)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        typePager = (ViewPager) findViewById(ProductIds.product_type_view_pager);
        // A Handler created here posts to the main thread, so the runnable runs after onCreate has
        // finished.
        new Handler().post(new ProductLoadRunnable(this));
    }

    void refresh() {
        // One request with arguments 0 and 100; only what it returns is shown.
        ProductApi.getInstance().getProductTypes(0, 100, new ApiCallback<MaxResponse<ProductType>>() {
            @Override
            public void onSuccess(MaxResponse<ProductType> response) {
                productTypes.clear();
                productTypes.addAll(response.getResults());
                final ProductTypeClickListener listener = new ProductTypeClickListener(ProductActivity.this);
                List<GridView> pages = new ArrayList<>();
                // One page per started group of eight. For example, 17 types give pages 0, 1 and
                // 2, the last holding one type; no types give no pages.
                for (int i = 0; i * 8 < productTypes.size(); i++) {
                    GridView page = new GridView(ProductActivity.this);
                    page.setNumColumns(4);
                    // Each adapter gets the whole list together with its page index.
                    page.setAdapter(new ProductTypeGridAdapter(ProductActivity.this, productTypes, i));
                    final int pageIndex = i;
                    page.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Maps a cell back to the full list. For example, position 1 on page 2
                            // is type 2*8+1 = 17.
                            listener.onSelect(productTypes.get(pageIndex * 8 + position));
                        }
                    });
                    pages.add(page);
                }
                // Replaces any earlier pager adapter, so a refresh rebuilds every page.
                typePager.setAdapter(new GridPagerAdapter(pages));
            }
        });
    }
}
