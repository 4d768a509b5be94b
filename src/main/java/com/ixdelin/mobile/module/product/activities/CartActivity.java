/*
 * The cart screen mirrors CartManager's products into a list it shares with CartAdapter. It
 * recomputes the total and the select-all box whenever a change is reported to onCartChanged, and
 * it routes clicks of the select-all box and the delete and pay buttons. onResume posts a reload,
 * so the list is read again from CartManager each time the screen returns. Delete removes the
 * checked valid entries after a confirmation dialog, and pay hands the same subset to
 * OrderConfirmActivity.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.order.models.ProductData;
import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.adapter.CartAdapter;
import com.ixdelin.mobile.module.product.adapter.CartChangeListener;

import java.util.ArrayList;

/**
 * The cart: check entries, change counts, delete the checked ones, and order the checked ones.
 */
public class CartActivity extends BaseProductActivity implements CartChangeListener, View.OnClickListener {
    /**
     * The adapter is given this same instance, so refresh clears and refills it in place rather
     * than replacing it.
     */
    private final ArrayList<ProductData> products = new ArrayList<>();
    private CartAdapter adapter;
    private TextView totalView;
    private CheckBox allCheckBox;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_cart);
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(ProductResourceIds.activity_cart_title);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new CartFinishClickListener(this));
        totalView = (TextView) findViewById(ProductIds.total_pay);
        allCheckBox = (CheckBox) findViewById(ProductIds.pay_checkbox);
        emptyView = findViewById(ProductIds.empty);
        allCheckBox.setOnClickListener(this);
        findViewById(ProductIds.delete_button).setOnClickListener(this);
        findViewById(ProductIds.pay_button).setOnClickListener(this);
        // The activity is passed twice: as the context and as the CartChangeListener whose
        // onCartChanged recomputes the footer.
        adapter = new CartAdapter(this, products, this);
        ((ListView) findViewById(ProductIds.shop_list)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The posted runnable runs on this thread's looper after onResume has returned, not during
        // it.
        new Handler().post(new CartRefreshRunnable(this));
    }

    /**
     * Reloads from CartManager and shows the empty view only when no entry is left. It then
     * recomputes the footer so the total and the select-all box match the new list.
     */
    void refresh() {
        products.clear();
        products.addAll(CartManager.getInstance(this).getProducts());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        onCartChanged();
    }

    /**
     * The total of the checked valid entries, and the select-all box.
     */
    @Override
    public void onCartChanged() {
        // Entries that are both checked and valid are summed as long price times count. For
        // example, checked valid entries of 1250 x 2 and 300 x 1 give 2800, and an unchecked or
        // invalid entry adds nothing.
        long total = 0;
        // An empty cart starts with all false, so the box shows unchecked. Any unchecked entry
        // clears it, while a checked but invalid entry still counts as checked here.
        boolean all = !products.isEmpty();
        for (ProductData data : products) {
            if (data.isChecked() && data.isValid()) {
                total += data.getPrice() * data.getCount();
            }
            all &= data.isChecked();
        }
        // product_price is a format template that is filled with the formatted total.
        totalView.setText(String.format(getString(ProductResourceIds.product_price), DisplayUtils.formatPrice(total)));
        allCheckBox.setChecked(all);
    }

    /**
     * Delete and pay act only on this subset, so a checked but invalid entry is neither removed
     * nor ordered.
     */
    private ArrayList<ProductData> getChecked() {
        ArrayList<ProductData> checked = new ArrayList<>();
        for (ProductData data : products) {
            if (data.isChecked() && data.isValid()) {
                checked.add(data);
            }
        }
        return checked;
    }

    @Override
    public void onClick(View v) {
        // By the time onClick runs the box has already toggled, so isChecked is the new state.
        // Each entry is saved to CartManager so that the reload in refresh reads the new flags
        // back.
        if (v.getId() == ProductIds.pay_checkbox) {
            CartManager cartManager = CartManager.getInstance(this);
            for (ProductData data : products) {
                data.setChecked(allCheckBox.isChecked());
                cartManager.saveProduct(data);
            }
            refresh();
        } else if (getChecked().isEmpty()) {
            ToastUtils.show(this, ProductResourceIds.activity_cart_toast_no_check);
        } else if (v.getId() == ProductIds.delete_button) {
            new AlertDialog.Builder(this).setMessage(ProductResourceIds.dialog_cart_delete_confirm_notice)
                    .setNegativeButton(ProductResourceIds.dialog_cart_delete_confirm_cancel, null)
                    .setPositiveButton(ProductResourceIds.dialog_cart_delete_confirm_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getChecked is evaluated when the user confirms, so it reflects the
                            // list as it is at that moment.
                            for (ProductData data : getChecked()) {
                                CartManager.getInstance(CartActivity.this).remove(data);
                            }
                            refresh();
                        }
                    }).show();
        } else {
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            // Sent as extra product_list, which OrderConfirmActivity casts back to an ArrayList of
            // ProductData.
            intent.putExtra("product_list", getChecked());
            startActivity(intent);
        }
    }
}
