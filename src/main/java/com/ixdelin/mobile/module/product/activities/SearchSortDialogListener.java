/*
 * Stores the chosen sort index, dismisses the dialog and applies the sort, so the next dialog
 * opens on this choice.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.DialogInterface;

class SearchSortDialogListener implements DialogInterface.OnClickListener {
    final SearchSortClickListener parent;

    SearchSortDialogListener(SearchSortClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.sortIndex = which;
        dialog.dismiss();
        parent.activity.applySort(which);
    }
}
