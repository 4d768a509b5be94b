/*
 * Handles a product's sale button in AfterSaleApplyAdapter. For an order with status 3 it shows a
 * confirm dialog whose buttons go to ConfirmDialogListener and CancelDialogListener. For any other
 * status it opens AfterSaleApplyDetailActivity directly with the item, bill number and order id.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.StyleIds;
import com.ixdelin.mobile.module.account.activities.AfterSaleApplyDetailActivity;
import com.ixdelin.mobile.module.account.models.Item;
import com.ixdelin.mobile.module.account.models.Order;

class ApplyClickListener implements View.OnClickListener {

    final AfterSaleApplyAdapter adapter;
    final Order order;
    final Item item;

    ApplyClickListener(AfterSaleApplyAdapter adapter, Order order, Item item) {
        this.adapter = adapter;
        this.order = order;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Status 3 takes the dialog and status-update route before the detail screen.
        // UpdateStatusCallback then sets the same three extras this branch sets directly.
        if (order.getOrderStatus() == 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, StyleIds.AppCompatAlertDialogStyle);
            builder.setMessage(StringIds.ac_activity_my_order_product_dialog_content);
            builder.setPositiveButton(StringIds.ac_activity_my_order_product_dialog_ok, new ConfirmDialogListener(this));
            builder.setNegativeButton(StringIds.ac_activity_my_order_product_dialog_cancel, new CancelDialogListener(this));
            builder.create().show();
        } else {
            Intent intent = new Intent(adapter.context, AfterSaleApplyDetailActivity.class);
            // These extra keys and value types are repeated in UpdateStatusCallback and must stay
            // in step with it.
            intent.putExtra("order_item", item);
            intent.putExtra("order_bill_num", order.getBillNum());
            intent.putExtra("order_id", Integer.valueOf(order.getId()));
            adapter.context.startActivity(intent);
        }
    }
}
