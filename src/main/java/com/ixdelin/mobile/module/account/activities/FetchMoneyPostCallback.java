/*
 * Handles the reply to a withdrawal request. On success it hides the progress bar, shows a toast
 * and closes the screen. On failure it logs the message and shows a toast, keeping the form open
 * for another try.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

/**
 * 提现申请回调
 */
class FetchMoneyPostCallback implements ApiCallback<ResponseBody> {
    final FetchMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FetchMoneyPostCallback(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity, Strings.activity_fetch_money_post_success);
        activity.finish();
    }

    @Override
    public void onFailure(Throwable e) {
        // The message is only logged; the user sees the same generic error toast whatever the
        // cause.
        ToastUtils.log(e.getMessage());
        ToastUtils.show(activity, Strings.activity_fetch_money_post_error);
        activity.progressBar.setVisibility(View.GONE);
    }
}
