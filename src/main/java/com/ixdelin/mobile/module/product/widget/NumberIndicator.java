/*
 * Draws a rounded background that fills the view's bounds, with a centered position label in the
 * form index/itemCount. Colors, text size and corner radius come from XML attributes with
 * defaults, and both setters trigger a redraw.
 */
package com.ixdelin.mobile.module.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.product.ProductStyleables;

public class NumberIndicator extends View{

    private Paint paint;
    private Context context;
    private RectF bgRect;
    private Rect textBounds;

    private int index;
    private int itemCount;

    private int bgColor;
    private int textColor;
    private float textSize;
    private float radius;

    public NumberIndicator(Context context) {
        this(context, null);
    }

    public NumberIndicator(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ProductStyleables.NumberIndicator, 0, 0);
        // The default text size is 30 pixels and is not scaled for density, while the radius
        // default below is converted from dp.
        textSize = typedArray.getDimension(ProductStyleables.NumberIndicator_textSize, 30.0f);
        textColor = typedArray.getColor(ProductStyleables.NumberIndicator_textColor, Color.WHITE);
        bgColor = typedArray.getColor(ProductStyleables.NumberIndicator_bgColor, Color.GRAY);
        // radius is read in pixels; the default is 4 dp.
        radius = typedArray.getDimension(ProductStyleables.NumberIndicator_radius, DisplayUtils.dpToPx(context, 4));
        typedArray.recycle();

        initDrawingObjects();
    }

    private void initDrawingObjects(){
        textBounds = new Rect();

        // Before layout the width and height are 0, so this rectangle is empty; draw rebuilds it
        // from the current size each time.
        bgRect = new RectF(0, 0, getWidth(), getHeight());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas){
        super.draw(canvas);

        paint.setColor(bgColor);
        bgRect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bgRect, radius,
                radius, paint);

        paint.setColor(textColor);
        paint.setTextSize(textSize);

        // With index 3 and itemCount 10 the label reads 3/10; both values are 0 until they are
        // set.
        String drawText = index + "/" + itemCount;
        paint.getTextBounds(drawText, 0, drawText.length(), textBounds);

        float textWidth = textBounds.width();
        float textHeight = textBounds.height();
        // The label is centered by its measured bounds: in a view 40 pixels tall with text 20
        // high, the baseline sits at 30.
        canvas.drawText(drawText, (getWidth() / 2) - (textWidth / 2), (getHeight() / 2) + (textHeight / 2), paint);
    }

    /**
     * Sets index
     * @param index index
     */
    public void setIndex(int index){
        // invalidate schedules a redraw, so the new value appears on the next frame.
        this.index = index;
        invalidate();
    }

    /**
     * Sets item count
     * @param itemCount count
     */
    public void setItemCount(int itemCount){
        this.itemCount = itemCount;
        invalidate();
    }
}
