/*
 * Defines a clickable text span that draws without an underline and colors its text from a color
 * resource instead of the default link color.
 */
package com.ixdelin.mobile.module.product.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixdelin.mobile.module.product.ColorResources;

public class NoUnderlineSpan extends ClickableSpan{

    private Context context;

    public NoUnderlineSpan(Context context){
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds){
        super.updateDrawState(ds);
        // This runs after the superclass call, so these settings override its underline and link
        // color.
        ds.setUnderlineText(false);
        ds.setColor(context.getResources().getColor(ColorResources.text_color_control));
    }

    @Override
    public void onClick(View widget){

    }
}
