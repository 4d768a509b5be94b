/*
 * Callback through which the adapter hands its own per-freight-group maps to the screen whenever
 * integrals, modes or fees change.
 */
package com.ixdelin.mobile.module.product.adapter;

import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;
import java.util.HashMap;

public interface OnDataChangedListener {
    void onDataChanged(HashMap<String, Integer> integralsByFreight,
                       HashMap<String, FreightState> freightStates,
                       HashMap<String, ArrayList<ProductData>> productsByFreight);
}
