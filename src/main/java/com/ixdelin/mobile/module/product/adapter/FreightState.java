/*
 * Mutable shipping state for one freight group, shared by the adapter, its dialog listeners and
 * the fee callback.
 */
package com.ixdelin.mobile.module.product.adapter;

import java.util.ArrayList;

public class FreightState {
    public int selectedMode;
    public ArrayList<Integer> availableModes;
    public int shippingFee;
    public boolean feePending;
}
