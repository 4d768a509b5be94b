/*
 * Draws one timeline row. getTimeLineViewType turns a row's position into a type, initLine turns
 * that type into flags for the lines above and below, and onDraw paints a square marker with
 * vertical lines through its center. Both flags start true, so a row shows both lines until
 * initLine is called.
 */
package com.ixdelin.mobile.module.order.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The marker and connecting line of one row of a vertical timeline. The line runs above the
 * marker except on the first row and below it except on the last.
 */
public class TimelineView extends View {

    private static final int NORMAL = 0;
    private static final int BEGIN = 1;
    private static final int END = 2;
    private static final int ONLY = 3;

    private Drawable marker;
    private boolean lineAbove = true;
    private boolean lineBelow = true;
    private final Paint paint = new Paint();

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Example with total 3: positions 0, 1, 2 give BEGIN, NORMAL, END. total 1 is tested first, so
     * a single row gets ONLY and no lines.
     */
    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) {
            return ONLY;
        } else if (position == 0) {
            return BEGIN;
        } else if (position == total - 1) {
            return END;
        }
        return NORMAL;
    }

    public void initLine(int viewType) {
        lineAbove = viewType == NORMAL || viewType == END;
        lineBelow = viewType == NORMAL || viewType == BEGIN;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The marker is a square whose side is the content width, placed at the top padding.
        int size = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float x = left + size / 2f;
        if (lineAbove) {
            // Lines run from the view's edges to the marker's edges, leaving the marker area
            // clear.
            canvas.drawLine(x, 0, x, top, paint);
        }
        if (lineBelow) {
            canvas.drawLine(x, top + size, x, getHeight(), paint);
        }
        if (marker != null) {
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
    }
}
