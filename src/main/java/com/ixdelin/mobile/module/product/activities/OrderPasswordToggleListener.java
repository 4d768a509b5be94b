/*
 * Toggles the password field on the order confirmation screen between shown and hidden text,
 * swapping the toggle icon and its tint to match.
 */
package com.ixdelin.mobile.module.product.activities;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;

import com.ixdelin.mobile.module.product.ColorResources;
import com.ixdelin.mobile.module.product.ProductDrawables;

class OrderPasswordToggleListener implements View.OnClickListener {
    final OrderConfirmActivity activity;

    OrderPasswordToggleListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any input type other than the exact visible-password value counts as hidden. So the
        // first click on a normal password field reveals it and tints the icon, and the next click
        // restores class text plus password.
        if (activity.passwordInput.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            activity.passwordToggle.setImageResource(
                    ProductDrawables.btn_login_show_press);
            activity.passwordToggle.setColorFilter(activity.getResources().getColor(
                    ColorResources.color_primary));
            activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            activity.passwordToggle.setImageResource(
                    ProductDrawables.btn_login_show_normal);
            activity.passwordToggle.clearColorFilter();
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can alter the typeface and cursor, so the default typeface is
        // set again and the cursor moved to the end of the text.
        activity.passwordInput.setTypeface(Typeface.DEFAULT);
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
    }
}
