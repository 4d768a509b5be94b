/*
 * Closes the change password screen when its finish control is clicked, discarding anything typed
 * without sending it to the server.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 完成监听器
 */
class ChangePwdFinishListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    ChangePwdFinishListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
