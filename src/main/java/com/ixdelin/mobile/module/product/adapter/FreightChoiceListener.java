/*
 * Opens a single-choice dialog of shipping modes when a freight group's footer is tapped, but only
 * if the group has more than one available mode. Each mode code is turned into its label, and the
 * group's current selectedMode is preselected. The labels go to ExpressChoiceListener, which maps
 * the tapped entry back to a code and recalculates the fee.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.order.models.ProductData;

class FreightChoiceListener implements View.OnClickListener {
    final OrderProductAdapter adapter;
    final ProductData data;

    FreightChoiceListener(OrderProductAdapter adapter, ProductData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // With zero or one mode there is nothing to choose, so the tap does nothing; a group whose
        // template has not yet been applied has an empty list.
        if (adapter.freightStates.get(data.getFreightId()).availableModes.size() > 1) {
            String[] modesStr = new String[adapter.freightStates.get(data.getFreightId()).availableModes.size()];
            int i = 0;
            int checked = -1;
            for (int m : adapter.freightStates.get(data.getFreightId()).availableModes) {
                // A code outside 0 to 2 keeps this empty label, which ExpressChoiceListener
                // matches to no mode.
                String option = "";
                // 0: express, 1: EMS, 2: common mail
                switch (m) {
                    case 0:
                        option = adapter.context.getString(R.string.activity_order_confirm_express);
                        break;
                    case 1:
                        option = adapter.context.getString(R.string.activity_order_confirm_ems);
                        break;
                    case 2:
                        option = adapter.context.getString(R.string.activity_order_confirm_common);
                        break;
                }
                // checked stays -1 when the selected mode is not in the list (for example -1 or
                // -2), and then no entry is preselected.
                if (m == adapter.freightStates.get(data.getFreightId()).selectedMode) {
                    checked = i;
                }
                modesStr[i] = option;
                i++;
            }

            // Cancel only closes the dialog; the mode and fee keep their earlier values.
            new AlertDialog.Builder(adapter.context, R.style.AppCompatAlertDialogStyle).
                    setTitle(R.string.activity_order_confirm_dialog_title).
                    setSingleChoiceItems(modesStr, checked, new ExpressChoiceListener(this, modesStr)).
                    setNegativeButton(adapter.context.getString(R.string.receipt_dialog_cancel), new DismissDialogListener(this)).
                    create().show();
        }
    }
}
