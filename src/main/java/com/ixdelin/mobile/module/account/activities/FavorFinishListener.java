/*
 * Closes FavorActivity when its finish control is clicked, without sending any request or setting
 * a result.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 完成监听器
 */
class FavorFinishListener implements View.OnClickListener {
    final FavorActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FavorFinishListener(FavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
