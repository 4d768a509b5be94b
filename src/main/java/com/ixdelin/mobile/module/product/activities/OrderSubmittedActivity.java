/*
 * Lists the orders passed in the "order_list" extra and keeps their ids in a separate list. On
 * each onResume it resets orderStatus and asks the server for every order again by id, with one
 * OrderUpdateCallback per order. The orders list is the same object that the OrderAdapter
 * displays. pay opens PayActivity for the first order whose status is 1. buyAgain copies all items
 * of all orders into the cart, opens the cart and closes this screen.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.order.models.ProductData;
import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.adapter.OrderAdapter;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders just submitted (extra "order_list"), refreshed from the server each time the screen
 * shows; the bottom button pays the first order or buys its items again.
 */
public class OrderSubmittedActivity extends BaseProductActivity {
    /**
     * The list from the intent extra, handed by reference to the adapter, so a change to it shows
     * in the list once the adapter is notified.
     */
    List<Order> orders;
    /**
     * Filled once in onCreate, in the same order as orders, and used only to request each order
     * again.
     */
    List<String> orderIds = new ArrayList<>();
    /**
     * Reset to 0 on every onResume, before the orders are requested again.
     */
    int orderStatus;
    View bottomBar;
    TextView actionButton;
    OrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_order_submitted);
        // The extra must be present, because the loop below reads the list with no null check.
        orders = (ArrayList<Order>) getIntent().getSerializableExtra("order_list");
        for (Order order : orders) {
            orderIds.add(order.getId());
        }
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(ProductResourceIds.activity_my_order_title);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new OrderSubmittedCloseClickListener(this));
        bottomBar = findViewById(ProductIds.pay_layout);
        actionButton = (TextView) findViewById(ProductIds.pay_button);
        actionButton.setText(ProductResourceIds.pay_button_title);
        actionButton.setOnClickListener(new OrderSubmittedPayClickListener(this));
        adapter = new OrderAdapter(this, orders);
        ((ListView) findViewById(ProductIds.order_confirm_product)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderStatus = 0;
        // The loop runs over a copy, so orderIds can change while the requests are being sent
        // without breaking the iteration.
        for (String orderId : new ArrayList<>(orderIds)) {
            ProductApi.getInstance().getOrder(orderId, new OrderUpdateCallback(this, orderId));
        }
    }

    /**
     * Pays the first order that waits for payment.
     */
    void pay() {
        for (Order order : orders) {
            // Only the first order with status 1 is paid. If no order has that status, the tap
            // does nothing.
            if (order.getOrderStatus() == 1) {
                Intent intent = new Intent(this, PayActivity.class);
                // The bill number is what goes under the "order_id" key, not the order id.
                intent.putExtra("order_id", order.getBillNum());
                intent.putExtra("order_price", order.getRealPrice());
                // The subject is the title of the order's first item, so the order must have at
                // least one item.
                intent.putExtra("order_subject", order.getItems().get(0).getTitle());
                intent.putExtra("payType", 0);
                // The payment screen is started for a result, with request code 12.
                startActivityForResult(intent, 12);
                return;
            }
        }
    }

    /**
     * Puts the items of every order back in the cart and opens it.
     */
    void buyAgain() {
        CartManager cartManager = CartManager.getInstance(this);
        for (Order order : orders) {
            for (Item item : order.getItems()) {
                ProductData data = new ProductData();
                // Item product ids are numeric, while ProductData stores its id as a string.
                data.setId(String.valueOf(item.getProductId()));
                data.setTitle(item.getTitle());
                data.setImageUrl(item.getCoverIcon());
                data.setPrice(item.getPrice());
                data.setCount(item.getCount());
                data.setAttrContent(item.getCustomAttrInfo());
                data.setCustomAttrKey(item.getCustomAttrKey());
                // Each copy gets the same valid and checked flags that ProductDetailActivity sets
                // on new cart entries.
                data.setValid(true);
                data.setChecked(true);
                cartManager.addProduct(data);
            }
        }
        startActivity(new Intent(this, CartActivity.class));
        // Finishing removes this screen, so going back from the cart does not return to it.
        finish();
    }
}
