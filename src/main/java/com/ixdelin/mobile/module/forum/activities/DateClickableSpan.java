/*
 * Styles the date part of a reply row in gray with no underline. The click handler is empty, so
 * the span changes only how the date looks.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixdelin.mobile.module.forum.R;

class DateClickableSpan extends ClickableSpan {
    final ReplyListAdapter adapter;

    DateClickableSpan(ReplyListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public void onClick(View view) {
    }

    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // The color is read from the adapter's context each time the span is drawn.
        paint.setColor(adapter.context.getResources().getColor(R.color.text_color_gray));
        paint.setUnderlineText(false);
    }
}
