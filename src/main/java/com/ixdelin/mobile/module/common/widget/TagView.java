/*
 * Joins the tags' texts into one spannable string with the separator between them, and colours
 * each text's own range. The separator has no span, so it keeps the view's normal text colour.
 */
package com.ixdelin.mobile.module.common.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * A line of tags, each in its own colour.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the tags in order with separator between them.
     */
    public void setTags(List<TagItem> tags, String separator) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TagItem tag : tags) {
            // Testing the builder's length rather than the loop position skips the separator
            // before the first tag. It also drops the separator after a leading tag whose text is
            // empty.
            if (builder.length() > 0) {
                builder.append(separator);
            }
            int start = builder.length();
            builder.append(tag.text);
            builder.setSpan(new ForegroundColorSpan(tag.color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
