package com.ixdelin.mobile.module.order.widgets;

import android.app.Dialog;
import android.content.Context;

/**
 * A progress dialog in the given theme; its content is set by the caller.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
