package com.ixdelin.mobile.module.order.utils;

/**
 * Receives the action chosen on an order card: 0 delete, 1 pay, 2 cancel, 3 review, 4 buy again,
 * 5 confirm receipt.
 */
public interface OrderActionListener {
    void onOrderAction(int position, int action);
}
