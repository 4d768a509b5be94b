/*
 * Enables the get-verify-code button only while the phone field holds exactly 11 characters.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.listeners.SimpleTextWatcher;

class OrderPhoneTextWatcher extends SimpleTextWatcher {
    final OrderConfirmActivity activity;

    OrderPhoneTextWatcher(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Spaces count toward the length, so both 10 and 12 characters disable the button.
        if (s.length() == 11) {
            activity.verifyCodeButton.setEnabled(true);
        } else {
            activity.verifyCodeButton.setEnabled(false);
        }
    }
}
