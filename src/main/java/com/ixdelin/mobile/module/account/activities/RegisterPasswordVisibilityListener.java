/*
 * Switches the registration password between shown and masked text on each click, changing the eye
 * icon and its tint to match. The field's current input type decides which way to switch, so it is
 * the only state the toggle keeps.
 */
package com.ixdelin.mobile.module.account.activities;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;

import com.ixdelin.mobile.module.account.ColorIds;
import com.ixdelin.mobile.module.account.DrawableIds;

class RegisterPasswordVisibilityListener implements View.OnClickListener {
    final RegisterActivity activity;
    RegisterPasswordVisibilityListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the visible-password variation set below counts as shown; any other input type, the
        // masked one included, is treated as hidden.
        if (this.activity.passwordLayout.getEditText().getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            this.activity.passwordToggleIcon.setImageResource(DrawableIds.btn_login_show_press);
            this.activity.passwordToggleIcon.setColorFilter(this.activity.getResources().getColor(ColorIds.color_primary));
            this.activity.passwordLayout.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            this.activity.passwordToggleIcon.setImageResource(DrawableIds.btn_login_show_normal);
            this.activity.passwordToggleIcon.clearColorFilter();
            this.activity.passwordLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Password input types can switch the field to a monospace font; resetting to DEFAULT
        // keeps the same look in both modes.
        this.activity.passwordLayout.getEditText().setTypeface(Typeface.DEFAULT);
        // Puts the cursor back at the end of the text after the input type change.
        this.activity.passwordLayout.getEditText().setSelection(this.activity.passwordLayout.getEditText().getText().length());
    }
}
