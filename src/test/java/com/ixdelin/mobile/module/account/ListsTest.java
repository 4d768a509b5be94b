/*
 * Tests three list screens for a newly signed-up user: distributors, reserve orders and
 * favourites. Records are seeded under the user's "id" field. The distributor list must leave out
 * a record that belongs to another user. A reserve order opens its detail, and its pay button
 * starts PayActivity with the order's bill number, price and payType. The favourites screen lists
 * a product favoured through ProductApi and an invalid reserve, and switching tabs toggles which
 * list is visible.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.activities.DistributionActivity;
import com.ixdelin.mobile.module.account.activities.FavorActivity;
import com.ixdelin.mobile.module.account.activities.ReserveOrderActivity;
import com.ixdelin.mobile.module.account.activities.ReserveOrderDetailActivity;
import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.product.api.ProductApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static void loaded(ListView list, int count) {
        // The adapter can be null until loading ends, so both the null check and the count are
        // part of the wait.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    @Test
    public void listsTheDistributors() throws Exception {
        RestServer server = Accounts.start();
        String userId = Accounts.signUp(server).getString("id");
        server.store().insert("Distributor", new JSONObject().put("userId", userId).put("distributorName", "Ann").put("income", 12.5));
        // This record belongs to another user and must not be listed, which is why the expected
        // count is 1.
        server.store().insert("Distributor", new JSONObject().put("userId", "other").put("distributorName", "Bo").put("income", 3));
        DistributionActivity distribution = Robolectric.setupActivity(DistributionActivity.class);
        ListView list = distribution.findViewById(R.id.distribution_list);
        loaded(list, 1);
        // getView builds the row directly, without a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        // An income of 12.5 is shown with a plus sign, as "+12.5".
        assertEquals("+12.5", ((TextView) row.findViewById(R.id.distributor_price)).getText().toString());
    }

    /** A reserve order waiting for payment opens the pay screen as a reserve payment (payType 1). */
    @Test
    public void listsReserveOrdersShowsOneAndPaysIt() throws Exception {
        RestServer server = Accounts.start();
        String userId = Accounts.signUp(server).getString("id");
        server.store().insert("ReserveOrder", new JSONObject().put("userId", userId).put("reserveName", "Spa day")
                .put("billNum", "R1001").put("status", 1).put("reserveType", 0).put("payMoney", 1250)
                .put("expireDate", System.currentTimeMillis()).put("contactName", "Jade").put("phone", "13900000000"));
        ReserveOrderActivity orders = Robolectric.setupActivity(ReserveOrderActivity.class);
        ListView list = orders.findViewById(R.id.reserve_list_view);
        // The list is expected to report two items for the one seeded order.
        loaded(list, 2);
        // Clicks position 0 with no row view.
        list.performItemClick(null, 0, 0);
        ReserveOrderDetailActivity detail = Accounts.next(orders, ReserveOrderDetailActivity.class);
        assertEquals("Spa day", ((TextView) detail.findViewById(R.id.reserve_order_name)).getText().toString());
        Accounts.click(detail, R.id.reserve_order_pay);
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("R1001", pay.getStringExtra("order_id"));
        // payMoney 1250 arrives as the long extra order_price.
        assertEquals(1250L, pay.getLongExtra("order_price", 0));
        assertEquals(1, pay.getIntExtra("payType", 0));
    }

    /** A product favoured through the product module's call is listed; so is a reserve favoured by the same user id. */
    @Test
    public void listsFavouriteProductsAndReserves() throws Exception {
        RestServer server = Accounts.start();
        String userId = Accounts.signUp(server).getString("id");
        server.store().insert("Product", new JSONObject().put("id", 501).put("title", "Ring").put("price", 9900).put("commentNum", 3));
        AtomicBoolean favoured = new AtomicBoolean();
        // The callback sets the flag, and the test waits for it, so the Favor record exists before
        // the screen loads.
        ProductApi.getInstance().addFavor("501", data -> favoured.set(true));
        Await.until(favoured::get);
        // A reserve favourite (type 0) with validate false.
        server.store().insert("Favor", new JSONObject().put("userId", userId).put("type", 0).put("title", "Spa day")
                .put("subTitle", "Two hours").put("validate", false));
        FavorActivity favor = Robolectric.setupActivity(FavorActivity.class);
        ListView products = favor.findViewById(R.id.favor_product_list);
        ListView reserves = favor.findViewById(R.id.favor_reserve_list);
        loaded(products, 1);
        loaded(reserves, 1);
        View product = products.getAdapter().getView(0, null, products);
        assertEquals("Ring", ((TextView) product.findViewById(R.id.favor_title)).getText().toString());
        Accounts.click(favor, R.id.favor_tab_reserve);
        // Switching to the reserve tab shows the reserve list and hides the product list.
        assertEquals(View.VISIBLE, reserves.getVisibility());
        assertEquals(View.GONE, products.getVisibility());
        View row = reserves.getAdapter().getView(0, null, reserves);
        // A favourite with validate false shows the invalid text in place of a price.
        assertEquals(favor.getString(R.string.favor_item_invalid), ((TextView) row.findViewById(R.id.favor_price)).getText().toString());
    }
}
