/*
 * Copies the text currently shown in the about screen's info view to the clipboard when its view
 * is clicked.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 关于复制点击监听器
 */
class AboutCopyListener implements View.OnClickListener {
    final AboutActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    AboutCopyListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so whatever infoText shows at that moment is what gets
        // copied.
        activity.copyText(activity.clipboard, activity.infoText.getText().toString());
    }
}
