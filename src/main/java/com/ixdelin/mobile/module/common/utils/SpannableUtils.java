/*
 * Builds styled text by wrapping a plain string in a SpannableString and attaching colour and size
 * spans over one range.
 */
package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class SpannableUtils {

    /**
     * Colours text[start, end) with the colour resource and scales it by scale.
     */
    public static CharSequence highlight(Context context, String text, int colorRes, float scale, int start, int end) {
        SpannableString spannable = createColorSpan(context, text, colorRes, start, end);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the range unstyled.
        spannable.setSpan(new RelativeSizeSpan(scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Returns a new SpannableString with only the colour span; start and end must lie within text
     * or setSpan throws.
     */
    public static SpannableString createColorSpan(Context context, String text, int colorRes, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // getColor(int) resolves the colour resource without a theme.
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
