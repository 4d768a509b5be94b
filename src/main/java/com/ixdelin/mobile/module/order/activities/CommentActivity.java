/*
 * Shows the products of an order for commenting, built from data passed in the launching Intent.
 * onCreate sets the layout and then runs initViews, which sets up the toolbar and then binds the
 * views. Binding reads the order id, bill number and product list extras, and hands the products
 * and bill number to a CommentAdapter for the list. The back arrow and the confirm button each get
 * a listener built around this activity.
 */
package com.ixdelin.mobile.module.order.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.adapter.CommentAdapter;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;

public class CommentActivity extends OrderBaseActivity {

    /**
     * Fields without private are package-private, so other classes in this package can read or set
     * them.
     */
    ArrayList<ProductData> products;
    private ListView listView;
    private FrameLayout confirmArea;
    TextView confirmButton;
    ProgressBar progressBar;
    String orderId;
    CommentAdapter adapter;
    private String billNum;

    private void initViews() {
        initToolbar();
        bindViews();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(OrderIdRes.toolbar);
        toolbar.setTitle(OrderStringRes.activity_comment_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new CommentBackListener(this));
    }

    private void bindViews() {
        progressBar = (ProgressBar)findViewById(OrderIdRes.comment_progress_bar);
        listView = (ListView)findViewById(OrderIdRes.comment_list);
        confirmArea = (FrameLayout) findViewById(OrderIdRes.comment_confirm_area);
        confirmButton = (TextView) findViewById(OrderIdRes.comment_confirm);

        orderId = getIntent().getStringExtra("intent_order_id_key");
        billNum = getIntent().getStringExtra("intent_order_bill_num");
        // This is an unchecked cast of the serialized extra, and if the extra is absent the
        // adapter receives null.
        products = (ArrayList<ProductData>) getIntent().getSerializableExtra("intent_product_data_key");
        adapter = new CommentAdapter(this, products, billNum);
        listView.setAdapter(adapter);

        confirmButton.setOnClickListener(new CommentSubmitListener(this));
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there searches it.
        setContentView(OrderLayoutRes.morder_activity_comment);

        initViews();
    }
}
