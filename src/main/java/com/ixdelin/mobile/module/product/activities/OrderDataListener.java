/*
 * Passes the order adapter's data changes back to OrderConfirmActivity. The three maps (points per
 * freight group, freight states and product lists) replace the activity's fields, and then the
 * activity recomputes its totals.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.product.adapter.FreightState;
import com.ixdelin.mobile.module.product.adapter.OnDataChangedListener;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;
import java.util.HashMap;

class OrderDataListener implements OnDataChangedListener {

    private final OrderConfirmActivity activity;

    OrderDataListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged(HashMap<String, Integer> integralsByFreight, HashMap<String, FreightState> freightStates, HashMap<String, ArrayList<ProductData>> productDataMap) {
        activity.integralsByFreight = integralsByFreight;
        activity.freightStates = freightStates;
        activity.productDataMap = productDataMap;
        // Totals are recomputed only after all three maps have been assigned.
        activity.updateTotals();
    }
}
