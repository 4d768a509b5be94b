/*
 * Builds the review screen from three intent extras: the order id, the order's bill number and the
 * list of products. The last two are handed to CommentInputAdapter, which renders the list. The
 * toolbar back button and the submit button are wired to listener classes that receive this
 * activity and reach its package-visible fields, such as orderId, the adapter and the progress
 * view.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.models.ProductData;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.adapter.CommentInputAdapter;

import java.util.ArrayList;

/**
 * Reviews of the products of an order: a rating and a text per product. orderId holds the
 * order (extra "intent_order_id_key") whose status becomes reviewed.
 */
public class CommentActivity extends BaseProductActivity {
    CommentInputAdapter commentAdapter;
    String orderId;
    TextView submitButton;
    View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_comment);
        orderId = getIntent().getStringExtra("intent_order_id_key");
        // The unchecked cast relies on the sender putting an ArrayList of ProductData, as
        // OrderDetailActivity does. A missing extra yields null, which is passed on to the adapter
        // unchanged.
        ArrayList<ProductData> products = (ArrayList<ProductData>) getIntent().getSerializableExtra("intent_product_data_key");
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(ProductResourceIds.activity_comment_title);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new CommentFinishClickListener(this));
        progressView = findViewById(ProductIds.comment_progress_bar);
        submitButton = (TextView) findViewById(ProductIds.comment_confirm);
        submitButton.setOnClickListener(new CommentSubmitClickListener(this));
        commentAdapter = new CommentInputAdapter(this, products, getIntent().getStringExtra("intent_order_bill_num"));
        ((ListView) findViewById(ProductIds.comment_list)).setAdapter(commentAdapter);
    }
}
