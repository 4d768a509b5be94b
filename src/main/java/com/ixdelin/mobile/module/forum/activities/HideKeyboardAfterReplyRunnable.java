/*
 * Runs after a reply is posted. It drops focus from the reply field and hides the soft keyboard
 * using that field's window token.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardAfterReplyRunnable implements Runnable {
    final StoreySubmitCallback owner;

    HideKeyboardAfterReplyRunnable(StoreySubmitCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.replyInput.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown, not only when it was shown implicitly.
        inputMethodManager.hideSoftInputFromWindow(owner.activity.replyInput.getWindowToken(), 0);
    }
}
