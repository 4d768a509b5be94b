/*
 * Hides the soft keyboard when the Done action fires in the top-up amount field.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 输入框完成监听器
 */
class FillMoneyEditorActionListener implements TextView.OnEditorActionListener {
    final FillMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FillMoneyEditorActionListener(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_DONE is handled; other actions return false so their default behavior
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // 隐藏键盘
            View focusView = activity.getCurrentFocus();
            // With nothing focused there is no window token to use, so the keyboard call is
            // skipped.
            if (focusView != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
            // Returning true consumes the Done action even when no view had focus.
            handled = true;
        }
        return handled;
    }
}
