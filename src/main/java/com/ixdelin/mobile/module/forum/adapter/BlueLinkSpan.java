/*
 * Link span for reply storey text, drawn in the module's blue text color without an underline,
 * using the owning ReplyStoreyAdapter's context to read the color.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixdelin.mobile.module.forum.R;

class BlueLinkSpan extends ClickableSpan {
    final ReplyStoreyAdapter adapter;

    BlueLinkSpan(ReplyStoreyAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link color and underline first, so both lines after it must
        // come later to override them.
        super.updateDrawState(ds);
        ds.setColor(adapter.context.getResources().getColor(R.color.text_color_blue));
        ds.setUnderlineText(false);
    }
}
