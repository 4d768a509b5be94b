package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * Screen sizes, dp conversion and the price format (amounts are held in cents).
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 1250 cents gives "12.50".
     */
    public static String formatPrice(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    public static String formatCount(long count) {
        return String.valueOf(count);
    }

    /**
     * Shows the cents of the price already in the view smaller than the whole units: the text
     * from its last '.' on is drawn at 0.7 times the size.
     */
    public static void applyPriceStyle(TextView textView) {
        String text = textView.getText().toString();
        int dot = text.lastIndexOf('.');
        if (dot < 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
