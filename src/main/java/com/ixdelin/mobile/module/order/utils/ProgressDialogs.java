/*
 * Creates, without showing it, a LoadingDialog styled with the module's dialog style and filled
 * with the progress layout; callers show and dismiss it themselves.
 */
package com.ixdelin.mobile.module.order.utils;

import android.app.Dialog;
import android.content.Context;

import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStyleRes;
import com.ixdelin.mobile.module.order.widgets.LoadingDialog;

public class ProgressDialogs {

    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new LoadingDialog(context, OrderStyleRes.CustomizeDialog);
        dialog.setContentView(OrderLayoutRes.morder_dialog_progress);
        return dialog;
    }
}
