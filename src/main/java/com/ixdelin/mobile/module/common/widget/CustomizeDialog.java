package com.ixdelin.mobile.module.common.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose look comes from the theme given; callers set its content view.
 */
public class CustomizeDialog extends Dialog {

    public CustomizeDialog(Context context, int theme) {
        super(context, theme);
    }
}
