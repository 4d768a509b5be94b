/*
 * Finishes RequireInfoActivity when the attached view is clicked, without setting a result, so no
 * custom attribute data is returned.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class RequireInfoCancelListener implements View.OnClickListener {

    private final RequireInfoActivity activity;

    RequireInfoCancelListener(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
