/*
 * Read-only detail screen for one reserve order, passed in the intent as a Serializable. initViews
 * fills the labelled text views from that order. It picks range, address and remark texts by
 * reserve type and a status label by status code, and shows a pay area only for status 1.
 * onActivityResult can later relabel the status and hide that pay area without touching the order.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.ViewIds;
import com.ixdelin.mobile.module.account.models.ReserveOrder;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReserveOrderDetailActivity extends BaseActivity {
    ReserveOrder order;
    private ImageView iconView;
    private TextView nameView;
    private TextView subtitleView;
    private TextView priceView;
    private TextView timeView;
    private TextView rangeView;
    private TextView storeView;
    private TextView contactNameView;
    private TextView contactTelView;
    private TextView addressView;
    private TextView remarkView;
    private TextView stateView;

    private void initViews() {
        initToolbar();

        // Precondition: the extra must be present; with a null order the calls below throw
        // NullPointerException.
        order = (ReserveOrder) getIntent().getSerializableExtra("reserve_order_intent_key");

        iconView = (ImageView) findViewById(ViewIds.reserve_order_icon);
        // Picasso shows def_item while loading and on error; fit and centerCrop scale the image to
        // the view's measured size.
        com.squareup.picasso.Picasso.with(this).load(ImageUrlUtil.getImageUrl(order.getPic()))
                .placeholder(DrawableIds.def_item).error(DrawableIds.def_item).fit().centerCrop().into(iconView);

        nameView = (TextView) findViewById(ViewIds.reserve_order_name);
        // Name and subtitle are shown bare; the texts below are each a string resource label
        // followed by the value.
        nameView.setText(order.getReserveName());

        subtitleView = (TextView) findViewById(ViewIds.reserve_order_subtitle);
        subtitleView.setText(order.getSubTitle());

        priceView = (TextView) findViewById(ViewIds.reserve_order_price);
        // The amount is divided by 100f, so a stored 12345 is passed to the format string as
        // 123.45.
        priceView.setText(String.format(getString(StringIds.activity_reserve_order_price)
                , order.getPayMoney() / 100f));
        // The shared price style is applied after the text is set.
        DisplayUtils.applyPriceStyle(priceView);

        timeView = (TextView) findViewById(ViewIds.reserve_order_time);
        // The pattern gives minute precision in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // getExpireDate is taken as epoch milliseconds by the Date constructor.
        timeView.setText(getString(StringIds.activity_reserve_order_time) + sdf.format(new Date(order.getExpireDate())));

        // The store view is filled further down, only when a store name exists.
        storeView = (TextView) findViewById(ViewIds.reserve_order_store);

        contactNameView = (TextView) findViewById(ViewIds.reserve_order_contact_name);
        contactNameView.setText(getString(StringIds.activity_reserve_order_contact_name) + order.getContactName());

        contactTelView = (TextView) findViewById(ViewIds.reserve_order_contact_tel);
        contactTelView.setText(getString(StringIds.activity_reserve_order_contact_tel) + order.getPhone());

        // Range, remark and address views are filled only for reserve types 0 and 1; any other
        // type leaves them as the layout defines them.
        rangeView = (TextView) findViewById(ViewIds.reserve_order_range);

        remarkView = (TextView) findViewById(ViewIds.reserve_order_contact_remark);
        addressView = (TextView) findViewById(ViewIds.reserve_order_contact_address);

        // Type 0 shows getRemark as the remark, or the no-remark text when it is empty.
        if (order.getReserveType() == 0) {
            rangeView.setText(getString(StringIds.activity_reserve_order_range_0) + order.getRange());
            if (!TextUtils.isEmpty(order.getRemark()))
                remarkView.setText(getString(StringIds.activity_reserve_order_contact_remark_0) + order.getRemark());
            else
                remarkView.setText(getString(StringIds.activity_reserve_order_contact_remark_0) + getString(StringIds.maccount_activity_reserve_order_detail_no_remark));
        } else if (order.getReserveType() == 1) {
            // Type 1 makes the address view visible and shows getRemark there with its own label.
            // The remark line uses getRemarkSub instead, with the same no-remark fallback.
            rangeView.setText(getString(StringIds.activity_reserve_order_range_1) + order.getRange());
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(getString(StringIds.activity_reserve_order_contact_remark_1) + order.getRemark());
            if (!TextUtils.isEmpty(order.getRemarkSub()))
                remarkView.setText(getString(StringIds.activity_reserve_order_contact_remark_0) + order.getRemarkSub());
            else
                remarkView.setText(getString(StringIds.activity_reserve_order_contact_remark_0) + getString(StringIds.maccount_activity_reserve_order_detail_no_remark));
        }
        // Without a store name the store view keeps its layout visibility.
        if (!TextUtils.isEmpty(order.getStoreName())) {
            storeView.setVisibility(View.VISIBLE);
            storeView.setText(getString(StringIds.activity_reserve_order_store) + order.getStoreName());
        }

        stateView = (TextView) findViewById(ViewIds.reserve_order_contact_restate);
        // Codes 1 to 7 each select a label; any other code leaves stateView as the layout defines
        // it.
        switch (order.getStatus()) {
            case 1:
                stateView.setText(getString(StringIds.activity_reserve_order_contact_restate) + getString(StringIds.activity_reserve_order_state_need_pay));
                break;
            case 2:
                stateView.setText(getString(StringIds.activity_reserve_order_contact_restate) + getString(StringIds.maccount_activity_reserve_order_state_deliver));
                break;
            case 3:
                stateView.setText(getString(StringIds.activity_reserve_order_contact_restate) + getString(StringIds.activity_reserve_order_state_delivered));
                break;
            case 4:
                stateView.setText(getString(StringIds.activity_reserve_order_contact_restate) + getString(StringIds.activity_reserve_order_state_delivery));
                break;
            case 5:
                stateView.setText(getString(StringIds.activity_reserve_order_contact_restate) + getString(StringIds.activity_reserve_order_state_commented));
                break;
            case 6:
                stateView.setText(getString(StringIds.activity_reserve_order_contact_restate) + getString(StringIds.activity_reserve_order_state_user_cancel_order));
                break;
            case 7:
                stateView.setText(getString(StringIds.activity_reserve_order_contact_restate) + getString(StringIds.activity_reserve_order_state_merchant_cancel_order));
                break;
        }

        // status 1: still waiting for payment
        if (order.getStatus() == 1) {
            findViewById(ViewIds.reserve_order_pay_area).setVisibility(View.VISIBLE);
            // The pay click is handled by PayClickListener, which gets this activity.
            findViewById(ViewIds.reserve_order_pay).setOnClickListener(new PayClickListener(this));
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringIds.activity_reserve_order_detail);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The back arrow runs ReserveDetailBackListener.
        toolbar.setNavigationOnClickListener(new ReserveDetailBackListener(this));
    }

    /**
     * Result code 20 with RESULT_OK relabels the view with the status 2 text and hides the pay
     * area. The order object and its status are not refetched or changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 20:
                // Any other result code leaves the status label and pay area as they were.
                if (resultCode == RESULT_OK) {
                    stateView.setText(getString(StringIds.activity_reserve_order_contact_restate) + getString(StringIds.maccount_activity_reserve_order_state_deliver));
                    findViewById(ViewIds.reserve_order_pay_area).setVisibility(View.GONE);
                    // Disabling the button as well as hiding its area keeps it inert should the
                    // area be shown again.
                    findViewById(ViewIds.reserve_order_pay).setEnabled(false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(LayoutIds.maccount_activity_reserve_order_detail);

        initViews();
    }
}
