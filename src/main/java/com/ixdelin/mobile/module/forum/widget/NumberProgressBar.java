/*
 * Draws a thin bar with its value and suffix after it. The setters store a value and call
 * invalidate, onMeasure sizes the height to one text line, and onDraw splits the width between bar
 * and text.
 */
package com.ixdelin.mobile.module.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to progress/max, followed by the progress and its suffix as text.
 */
public class NumberProgressBar extends View {

    private int max = 100;
    private int progress;
    private String suffix = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 scaled pixels, so the label follows the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height ignores heightMeasureSpec and is one text line
        // plus vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (paint.getFontSpacing() + getPaddingTop() + getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + suffix;
        float textWidth = paint.measureText(text) + 8;
        float barWidth = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        // Guards against a zero max. Example: content width 200 and text width 40 (including the
        // 8-pixel gap) leave barWidth 160; progress 25 of 100 gives reached 40.
        float reached = max > 0 ? barWidth * progress / max : 0;
        float centerY = getHeight() / 2f;
        float left = getPaddingLeft();
        paint.setColor(Color.LTGRAY);
        // The unreached rest is 4 pixels tall, the reached part below it 6.
        canvas.drawRect(left + reached, centerY - 2, left + barWidth, centerY + 2, paint);
        paint.setColor(Color.rgb(0x33, 0x99, 0xff));
        canvas.drawRect(left, centerY - 3, left + reached, centerY + 3, paint);
        // Offsetting the baseline by half of ascent plus descent centers the glyph box on centerY.
        canvas.drawText(text, left + barWidth + 8, centerY - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
