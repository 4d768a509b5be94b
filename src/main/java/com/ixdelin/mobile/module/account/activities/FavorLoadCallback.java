/*
 * Passes a favourites page of one type to the activity's list for that type, or shows a toast if
 * loading fails.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.models.Favor;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Shows the loaded favourites of one type.
 */
class FavorLoadCallback<T extends Favor> implements ApiCallback<MaxResponse<T>> {
    final FavorActivity activity;
    final int type;

    FavorLoadCallback(FavorActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(MaxResponse<T> response) {
        // The results are copied into an ArrayList of Favor because a List of T is not a List of
        // Favor in Java generics.
        activity.showFavors(type, new ArrayList<Favor>(response.getResults()));
    }

    @Override
    public void onFailure(Throwable e) {
        // On failure the list keeps whatever it had before.
        ToastUtils.show(activity, R.string.activity_favor_get_failed);
    }
}
