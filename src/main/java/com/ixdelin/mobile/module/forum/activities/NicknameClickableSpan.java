/*
 * Draws a reply author's name in blue with no underline. onClick does nothing, so the span changes
 * only how the name looks.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixdelin.mobile.module.forum.R;

class NicknameClickableSpan extends ClickableSpan {
    final ReplyListAdapter adapter;

    NicknameClickableSpan(ReplyListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public void onClick(View view) {
    }

    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(adapter.context.getResources().getColor(R.color.text_color_blue));
        paint.setUnderlineText(false);
    }
}
