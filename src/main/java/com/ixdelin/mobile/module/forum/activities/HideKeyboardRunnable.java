package com.ixdelin.mobile.module.forum.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs after a reply is submitted. It clears focus from the reply field, then hides the soft
 * keyboard.
 */
class HideKeyboardRunnable implements Runnable {
    final ReplySubmitCallback owner;

    HideKeyboardRunnable(ReplySubmitCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.editorListener.activity.replyInput.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) owner.editorListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the reply field's window token; no view may hold focus once the field has let go.
        inputMethodManager.hideSoftInputFromWindow(owner.editorListener.activity.replyInput.getWindowToken(), 0);
    }
}
