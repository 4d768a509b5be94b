/*
 * Paints load progress as a colored strip at the top edge, replacing ProgressBar's own drawing.
 */
package com.ixdelin.mobile.module.order.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ProgressBar;

import com.ixdelin.mobile.module.order.OrderColor;

/**
 * 加载进度条
 */
public class WebProgressBar extends ProgressBar {

    private static final int[] EMPTY_STATE_SET = new int[0];
    private int progress = 1;
    private Paint paint = new Paint(Paint.DITHER_FLAG);

    public WebProgressBar(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0F);
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(OrderColor.color_primary_selected));
    }

    protected void onDraw(Canvas canvas) {
        // Width is progress over 100 in integer math, so a 1080 px view at 37 draws to 399 px; the
        // rectangle is 5 units tall.
        canvas.drawRect(0.0F, 0.0F, this.getWidth() * this.progress / 100, 5.0F, this.paint);
    }

    public void setProgress(int progress) {
        // Keeps the value in this class's own field, which onDraw reads, and invalidate schedules
        // that redraw.
        this.progress = progress;
        this.invalidate();
    }
}
