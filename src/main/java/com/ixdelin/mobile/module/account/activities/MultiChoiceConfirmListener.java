package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

/**
 * 多选确认监听器
 */

class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {

    private final CustomAttrClickListener parent;
    private final int index;
    private final List<String> chosen;

    MultiChoiceConfirmListener(CustomAttrClickListener parent, int index, List<String> chosen) {
        this.parent = parent;
        this.index = index;
        this.chosen = chosen;
    }

    /**
     * Stores the dialog's copy of the values, which MultiChoiceListener changed as boxes toggled,
     * and refreshes the label. Joins values in list order; for example, ["A","B"] gives "A,B", and
     * no values gives "".
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.values.set(index, chosen);
        String result = "";
        for (int i = 0; i < parent.activity.values.get(index).size(); i++) {

            result = TextUtils.isEmpty(result) ? result.concat(parent.activity.values.get(index).get(i)) : result.concat(",").concat(parent.activity.values.get(index).get(i));
        }

        ((TextView) parent.activity.valueViews.get(index)).setText(result);
    }
}
