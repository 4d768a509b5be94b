package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

class CustomAttrConfirmListener implements DialogInterface.OnClickListener {
    final CustomAttrItemClickListener listener;
    final int index;

    CustomAttrConfirmListener(CustomAttrItemClickListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String str = "";
        for (int i = 0; i < listener.activity.attrValues.get(index).size(); i++) {
            str = TextUtils.isEmpty(str) ? str.concat(listener.activity.attrValues.get(index).get(i))
                    : str.concat(",").concat(listener.activity.attrValues.get(index).get(i));
        }

        ((TextView) listener.activity.valueViews.get(index)).setText(str);
        listener.activity.refreshAttrs();
    }
}
