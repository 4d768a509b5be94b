/*
 * Passes the attribute list from a successful attribute request to RequireInfoActivity.showAttrs,
 * which builds the attribute rows on the registration screen.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.CustomAttr;
import com.ixdelin.mobile.module.common.models.MaxResponse;

/**
 * Shows the shop's profile attributes on the registration attribute screen.
 */
class RequireInfoAttrsCallback implements ApiCallback<MaxResponse<CustomAttr>> {
    /**
     * The screen that gets the results, fixed when the callback is built.
     */
    final RequireInfoActivity activity;

    RequireInfoAttrsCallback(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<CustomAttr> response) {
        activity.showAttrs(response.getResults());
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
