/*
 * Shows one order and the actions its status allows. getOrder's reply goes to an
 * OrderDetailCallback that receives this activity, and refreshView renders the order field. The
 * same two buttons serve every status, so refreshView sets their labels and onClick dispatches on
 * those labels. A status change is set locally before the request, and both the new and the old
 * value go to OrderStatusCallback. After PayActivity or CommentActivity returns, the order is
 * requested again.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.order.models.ProductData;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.adapter.OrderProductAdapter;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;

import java.util.ArrayList;

/**
 * One order (extra "intent_order_id_key") with the actions of its status: pay or cancel while it
 * waits for payment, confirm receipt once shipped, review once received, delete once closed.
 */
public class OrderDetailActivity extends BaseProductActivity implements View.OnClickListener {
    /**
     * Null until the first reply arrives. refreshView and onClick dereference it.
     */
    Order order;
    View progressView;
    View contentView;
    /**
     * Shown while a status update request is running.
     */
    Dialog progressDialog;
    private String orderId;
    private TextView firstButton;
    private TextView secondButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_order_detail);
        orderId = getIntent().getStringExtra("intent_order_id_key");
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(ProductResourceIds.activity_order_detail_title);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        progressView = findViewById(ProductIds.order_detail_progress);
        contentView = findViewById(ProductIds.order_detail_confirm_area);
        firstButton = (TextView) findViewById(ProductIds.order_detail_btn1);
        secondButton = (TextView) findViewById(ProductIds.order_detail_btn2);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        ProductApi.getInstance().getOrder(orderId, new OrderDetailCallback(this));
    }

    void refreshView() {
        ((TextView) findViewById(ProductIds.order_detail_no)).setText(
                String.format(getString(ProductResourceIds.activity_my_order_no), order.getBillNum()));
        // Indexed by status code. Index 0 is a placeholder, and 6 and 7 both read as canceled. The
        // guard below gives empty text for 0, for negatives and for 8 or more. For example, status
        // 3 shows the delivered text.
        int[] states = {0, ProductResourceIds.activity_my_order_state_need_pay, ProductResourceIds.activity_my_order_state_deliver,
                ProductResourceIds.activity_my_order_state_delivered, ProductResourceIds.activity_my_order_state_done,
                ProductResourceIds.activity_my_order_state_commented, ProductResourceIds.activity_my_order_state_canceled,
                ProductResourceIds.activity_my_order_state_canceled};
        TextView stateView = (TextView) findViewById(ProductIds.order_detail_state);
        stateView.setText(order.getOrderStatus() < states.length && order.getOrderStatus() > 0 ? getString(states[order.getOrderStatus()]) : "");
        ((ListView) findViewById(ProductIds.order_detail_products)).setAdapter(
                new OrderProductAdapter(this, new ArrayList<>(order.getItems())));
        ((TextView) findViewById(ProductIds.order_total_price_data)).setText(
                String.format(getString(ProductResourceIds.activity_my_order_total), DisplayUtils.formatPrice(order.getTotal())));
        ((TextView) findViewById(ProductIds.order_transfer_price_data)).setText(
                String.format(getString(ProductResourceIds.activity_my_order_freight), order.getFreightFee() / 100f));
        ((TextView) findViewById(ProductIds.order_pay_money)).setText(
                String.format(getString(ProductResourceIds.activity_my_order_total), DisplayUtils.formatPrice(order.getRealPrice())));
        // Both buttons are shown first and then hidden per status. Status 2 falls into the default
        // branch, which hides both.
        firstButton.setVisibility(View.VISIBLE);
        secondButton.setVisibility(View.VISIBLE);
        switch (order.getOrderStatus()) {
            case 1:
                firstButton.setText(ProductResourceIds.morder_cancel_order);
                secondButton.setText(ProductResourceIds.pay_button_title);
                break;
            case 3:
                firstButton.setVisibility(View.GONE);
                secondButton.setText(ProductResourceIds.morder_received_confirm);
                break;
            case 4:
                firstButton.setVisibility(View.GONE);
                secondButton.setText(ProductResourceIds.morder_review_order);
                break;
            case 5:
            case 6:
            case 7:
                firstButton.setVisibility(View.GONE);
                secondButton.setText(ProductResourceIds.morder_delete_order);
                break;
            default:
                firstButton.setVisibility(View.GONE);
                secondButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The first argument to updateStatus is null, and the callback receives both the new and the
     * previous status.
     */
    private void updateStatus(int status) {
        int oldStatus = order.getOrderStatus();
        order.setOrderStatus(status);
        progressDialog.show();
        ProductApi.getInstance().updateStatus(null, order.getId(), status, new OrderStatusCallback(this, status, oldStatus));
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and change meaning with the status, so their text is
        // compared with the same strings refreshView set. A label matching none of them does
        // nothing.
        String label = ((TextView) v).getText().toString();
        if (label.equals(getString(ProductResourceIds.morder_cancel_order))) {
            // 6 is the canceled code and 4 the done code in the status table above.
            updateStatus(6);
        } else if (label.equals(getString(ProductResourceIds.morder_received_confirm))) {
            updateStatus(4);
        } else if (label.equals(getString(ProductResourceIds.pay_button_title))) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("order_id", order.getBillNum());
            intent.putExtra("order_price", order.getRealPrice());
            // The subject is the first item's title. An order with no items throws
            // IndexOutOfBoundsException here.
            intent.putExtra("order_subject", order.getItems().get(0).getTitle());
            // Started with request code 20 and a payType extra of 0.
            intent.putExtra("payType", 0);
            startActivityForResult(intent, 20);
        } else if (label.equals(getString(ProductResourceIds.morder_review_order))) {
            // Each Item is copied into a ProductData for CommentActivity, with the numeric product
            // id turned into a String.
            ArrayList<ProductData> productDatas = new ArrayList<>();
            for (Item item : order.getItems()) {
                ProductData data = new ProductData();
                data.setId(String.valueOf(item.getProductId()));
                data.setTitle(item.getTitle());
                data.setImageUrl(item.getCoverIcon());
                data.setPrice(item.getPrice());
                data.setCount(item.getCount());
                data.setAttrContent(item.getCustomAttrInfo());
                productDatas.add(data);
            }
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("intent_order_id_key", order.getId());
            intent.putExtra("intent_order_bill_num", order.getBillNum());
            intent.putExtra("intent_product_data_key", productDatas);
            // Request code 10 marks the review screen.
            startActivityForResult(intent, 10);
        } else if (label.equals(getString(ProductResourceIds.morder_delete_order))) {
            progressView.setVisibility(View.VISIBLE);
            ProductApi.getInstance().deleteOrder(order.getId(), new OrderDeleteCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for request codes 10 and 20 alike and for any result code, a cancelled one
        // included, each time requesting the order again with a new OrderDetailCallback.
        super.onActivityResult(requestCode, resultCode, data);
        // the server decides whether the order was paid or reviewed
        ProductApi.getInstance().getOrder(orderId, new OrderDetailCallback(this));
    }
}
