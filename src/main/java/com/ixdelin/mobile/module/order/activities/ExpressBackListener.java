/*
 * Closes the express screen when its view is clicked, finishing the ExpressActivity passed to the
 * constructor.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

class ExpressBackListener implements View.OnClickListener {

    final ExpressActivity expressActivity;

    ExpressBackListener(ExpressActivity expressActivity) {
        this.expressActivity = expressActivity;
    }

    @Override
    public void onClick(View view) {
        expressActivity.finish();
    }
}
