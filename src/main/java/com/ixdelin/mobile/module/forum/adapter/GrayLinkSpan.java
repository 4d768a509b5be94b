/*
 * Link span for reply storey text, drawn in the module's gray text color without an underline,
 * using the owning ReplyStoreyAdapter's context to read the color.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixdelin.mobile.module.forum.R;

class GrayLinkSpan extends ClickableSpan{
    final ReplyStoreyAdapter adapter;

    GrayLinkSpan(ReplyStoreyAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link color and underline first; the two calls after it replace
        // both settings.
        super.updateDrawState(ds);
        ds.setColor(adapter.context.getResources().getColor(R.color.text_color_gray));
        ds.setUnderlineText(false);
    }
}
