/*
 * Applies the region picked in the address dialog and then dismisses the dialog. It builds the
 * display address, stores the region id and shows an estimated delivery time in minutes. The time
 * comes from the product's freight, or falls back to a default when no freight id is set. It then
 * sets the delivery-fee text itself or leaves it to calcDeliverFee, depending on the freight.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.widget.wheel.model.DistrictItem;
import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceItem;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.models.Freight;

/**
 * 选择地址的确定按钮
 */
class AddressConfirmClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    final Dialog dialog;

    AddressConfirmClickListener(ProductDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Delivery time is in minutes. The default of 2880 falls into the day branch below and
        // shows 2 days.
        long deliverTime;
        if (TextUtils.isEmpty(activity.product.getFreightId())) {
            deliverTime = 2880;
        } else {
            deliverTime = activity.product.getFreight().getDeliverTime();
        }

        // Names are joined with "-". A city or district whose name equals a level above it is
        // skipped, so a name repeated across levels appears only once.
        String strAddress = activity.provinceName;
        if (!activity.cityName.equals(activity.provinceName)) {
            strAddress = strAddress + "-" + activity.cityName;
        }
        if (!activity.districtName.equals(activity.cityName) && !activity.districtName.equals(activity.provinceName)) {
            strAddress = strAddress + "-" + activity.districtName;
        }
        activity.addressLabelView.setText(ProductResourceIds.mproduct_activity_detail_address_choose_label);
        activity.addressView.setText(strAddress);

        ProvinceItem provinceItem = activity.provinceItems.get(activity.provinceWheel.getCurrentItem());
        // The region id is the district code, or the province's own code for the last three
        // provinces, as in the account module's area picker.
        DistrictItem districtItem = activity.districtItems.get(activity.districtWheel.getCurrentItem());
        // The district code is parsed first and may be replaced below. Integer.valueOf throws
        // NumberFormatException on a code that isn't numeric.
        activity.regionId = Integer.valueOf(districtItem.zoneCode);

        // With 34 provinces, indices 31 to 33 satisfy index + 3 >= 34 and use the province code
        // instead.
        if (activity.provinceWheel.getCurrentItem() + 3 >= activity.provinceItems.size()) {
            activity.regionId = Integer.valueOf(provinceItem.zoneCode);
        }

        activity.deliverTimeView.setVisibility(View.VISIBLE);
        Freight freight = activity.product.getFreight();

        // Integer division truncates: 2000 minutes shows 1 day and 150 minutes shows 2 hours. Zero
        // or negative shows the deliver-now text.
        if (deliverTime <= 0) {
            activity.deliverTimeView.setText(activity.getString(ProductResourceIds.mproduct_activity_detail_address_choose_deliver_now));
        } else if (deliverTime >= 24 * 60) {
            activity.deliverTimeView.setText(String.format(activity.getString(ProductResourceIds.mproduct_activity_detail_address_choose_deliver_day), deliverTime / 24 / 60));
        } else if (deliverTime >= 60) {
            activity.deliverTimeView.setText(String.format(activity.getString(ProductResourceIds.mproduct_activity_detail_address_choose_deliver_hour), deliverTime / 60));
        } else {
            activity.deliverTimeView.setText(String.format(activity.getString(ProductResourceIds.mproduct_activity_detail_address_choose_deliver_minute), deliverTime));
        }

        // A null freight or a free freight shows a fee of 0. For region-limited freight, only a
        // region in the freight's list goes to calcDeliverFee; any other region gets the
        // not-supported text.
        if (freight != null) {
            if (freight.isFree()) {
                activity.deliverFeeView.setText(String.format(activity.getString(ProductResourceIds.activity_product_detail_deliver_fee), 0f));
            } else {
                if (freight.isRegionSupport()) {
                    if (freight.contain(String.valueOf(activity.regionId))) {
                        activity.calcDeliverFee();
                    } else {
                        activity.deliverFeeView.setText(ProductResourceIds.mproduct_activity_detail_address_choose_not_support);
                    }
                } else {
                    activity.calcDeliverFee();
                }
            }
        } else {
            activity.deliverFeeView.setText(String.format(activity.getString(ProductResourceIds.activity_product_detail_deliver_fee), 0f));
        }

        dialog.dismiss();
    }
}
