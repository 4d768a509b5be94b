/*
 * Keeps a freight group's redeemed integral in step with its input field as the user types.
 * Entries above the group's maximum are clamped, and every change is reported to the adapter's
 * listener. The maximum is fixed when bindFreight creates the watcher. The value is stored in
 * integralsByFreight, which bindFreight subtracts from the displayed freight total.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.order.models.ProductData;

class IntegralTextWatcher implements TextWatcher {
    final OrderProductAdapter adapter;
    final int maxIntegral;
    final ProductData data;
    final ViewHolder holder;

    IntegralTextWatcher(OrderProductAdapter adapter, int maxIntegral, ProductData data, ViewHolder holder) {
        this.adapter = adapter;
        this.maxIntegral = maxIntegral;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ToastUtils.log("onTextChanged orderIntegrals : " + maxIntegral);
        ToastUtils.log("onTextChanged s : " + s);
        if (!TextUtils.isEmpty(s)) {
            int integral;
            try {
                // Text that does not parse as an int counts as MAX_VALUE, or as MIN_VALUE when it
                // starts with "-", so an oversized positive number is clamped like any other
                // excess.
                integral = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                integral = s.toString().startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
            }
            // Zero or negative input falls through both branches and leaves the stored value as it
            // was. Example with maxIntegral 50: typing 30 stores 30; typing 80 shows a toast,
            // rewrites the field to 50 and stores 50, and the setText fires this watcher again
            // with 50, which passes the first branch.
            if (integral > 0 && integral <= maxIntegral) {
                adapter.integralsByFreight.put(data.getFreightId(), integral);
            } else if (integral > maxIntegral) {
                ToastUtils.show(adapter.context, R.string.activity_order_confirm_toast_integral_exclude);
                holder.integralInput.setText(String.valueOf(maxIntegral));
                adapter.integralsByFreight.put(data.getFreightId(), maxIntegral);
            }
        } else {
            // An empty field means no integral is redeemed for the group.
            adapter.integralsByFreight.put(data.getFreightId(), 0);
        }

        if (adapter.listener != null) {
            adapter.listener.onDataChanged(adapter.integralsByFreight, adapter.freightStates, adapter.productsByFreight);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
