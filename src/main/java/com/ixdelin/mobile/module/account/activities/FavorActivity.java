/*
 * Shows the user's favourite products and reserves in two lists, one visible at a time. Both lists
 * load at once through AccountApi. Each FavorLoadCallback puts its result into its own list with
 * showFavors, and FavorTabListener switches the visible list with showType.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.adapter.FavorAdapter;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.models.Favor;
import com.ixdelin.mobile.module.common.models.FavorProduct;
import com.ixdelin.mobile.module.common.models.FavorReserve;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.List;

/**
 * The user's favourites: products (type 1) and reserves (type 0), one list at a time.
 */
public class FavorActivity extends BaseActivity {
    private ListView productList;
    private ListView reserveList;

    /**
     * Type 1 goes to the product list and any other type goes to the reserve list; each call sets
     * a new adapter.
     */
    final void showFavors(int type, List<Favor> favors) {
        (type == 1 ? productList : reserveList).setAdapter(new FavorAdapter(this, favors, type));
    }

    /**
     * Type 1 shows the products and any other type shows the reserves, so exactly one list is
     * visible.
     */
    final void showType(int type) {
        productList.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        reserveList.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_favor);

        initToolbar(R.string.activity_favor_title, new FavorFinishListener(this));
        productList = (ListView) findViewById(R.id.favor_product_list);
        reserveList = (ListView) findViewById(R.id.favor_reserve_list);
        findViewById(R.id.favor_tab_product).setOnClickListener(new FavorTabListener(this, 1));
        findViewById(R.id.favor_tab_reserve).setOnClickListener(new FavorTabListener(this, 0));
        // The product list is visible first.
        showType(1);
        // Favourites are kept by the product module under the user's id.
        String userId = UserManager.getInstance().getUserId(this);
        // The two requests run independently, and each callback fills only its own list, so the
        // order they arrive in does not matter.
        AccountApi.getInstance().getFavorProducts(userId, new FavorLoadCallback<FavorProduct>(this, 1));
        AccountApi.getInstance().getFavorReserves(userId, new FavorLoadCallback<FavorReserve>(this, 0));
    }
}
