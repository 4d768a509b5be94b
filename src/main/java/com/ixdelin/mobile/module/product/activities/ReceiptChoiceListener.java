/*
 * Copies receipt choices from the receipt widget into OrderConfirmActivity's chosenType,
 * chosenContent and chosenHeading fields.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.product.widget.ReceiptListener;

class ReceiptChoiceListener implements ReceiptListener {

    private final OrderConfirmActivity activity;

    ReceiptChoiceListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmptySelection() {
        // An empty selection sets all three fields back to null.
        activity.chosenType = null;
        activity.chosenContent = null;
        activity.chosenHeading = null;
    }

    @Override
    public void onTypeChosen(String type) {
        activity.chosenType = type;
    }

    @Override
    public void onContentChosen(String content) {
        activity.chosenContent = content;
    }

    @Override
    public void onHeadingEntered(String heading) {
        // Only the heading is also shown on screen; type and content are just stored.
        activity.chosenHeading = heading;
        activity.headingText.setText(activity.chosenHeading);
    }
}
