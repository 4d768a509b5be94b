/*
 * Lays out child views left to right and wraps them onto a new line whenever the next child would
 * overflow the content width. onMeasure measures each child and sums the line heights to size the
 * container. onLayout then redoes the line splitting from the measured sizes, storing each line's
 * views, height and start x in three parallel lists before placing the children. The container's
 * gravity shifts whole lines horizontally and the block of lines vertically, while each child's
 * FlowLayoutParams gravity aligns it vertically inside its own line.
 */
package com.ixdelin.mobile.module.product.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.ProductStyleables;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ViewGroup} that width children could flow horizontally and wrap around,
 * and children could be {@link Gravity aligned} with each other.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {
    /**
     * This is the default when neither XML nor setGravity supplies a gravity: top and start, or
     * top and left when relative gravity is unavailable.
     */
    private int gravity = Gravity.TOP |
            (isRtlSupported() ? Gravity.START : Gravity.LEFT);

    /**
     * This is true only on ICE_CREAM_SANDWICH or newer, and it decides whether START or LEFT is
     * used as the horizontal default.
     */
    private static boolean isRtlSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * These lists are rebuilt on every onLayout pass. Index i of lines, lineHeights and lineStartX
     * describes the same line, so the three lists must always be added to together.
     */
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();
    private final List<Integer> lineStartX = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(
                attrs, ProductStyleables.FlowLayout, defStyle, 0);
        try {
            int gravity = a.getInt(ProductStyleables.FlowLayout_android_gravity, -1);
            // Only a positive value is applied, so both the missing-attribute default of -1 and a
            // gravity of 0 keep the built-in default.
            if (gravity > 0) {
                setGravity(gravity);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Children added without params fill the parent in both directions, and onLayout then
     * stretches such a child to its line's height.
     */
    protected FlowLayoutParams createDefaultLayoutParams() {
        return new FlowLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    protected FlowLayoutParams convertLayoutParams(ViewGroup.LayoutParams lp) {
        return new FlowLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        // This rejects plain LayoutParams so that the casts to FlowLayoutParams in onMeasure and
        // onLayout cannot fail; addView converts rejected params through generateLayoutParams.
        return super.checkLayoutParams(lp) && lp instanceof FlowLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return convertLayoutParams(lp);
    }

    /** @see #setGravity(int) */
    public int getGravity() {
        return gravity;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        lineStartX.clear();

        // The content width excludes horizontal padding, while height is the full view height
        // including padding.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight();

        // This is reused as a running total: it starts at the top padding and gains each finished
        // line's height, ending as the bottom of the last line.
        int paddingTop = getPaddingTop();

        List<View> lineViews = new ArrayList<>();
        int lineHeight = 0;
        int lineWidth = 0;

        // Calculate lines and gaps.
        float gap = 0f;
        // This is the fraction of a line's leftover space placed before it: 0 for left or start,
        // 0.5 for center and 1 for right. END masks down to the RIGHT bits, so it also yields 1.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL: gap = 0.5f; break;
            case Gravity.RIGHT: gap = 1.0f; break;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A child that does not fit closes the current line. If the very first child is
            // already wider than width, an empty line of height 0 is recorded before it.
            if (lineWidth + childWidth > width) {
                // Put child on a new line if accommodating the childView exceeds the parent's width.
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineStartX.add(getPaddingLeft() + (int) (gap * (width - lineWidth)));

                paddingTop += lineHeight;

                lineHeight = 0;
                lineWidth = 0;
                lineViews = new ArrayList<>();
            }

            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        // The last line is closed after the loop, so at least one line is always recorded; it is
        // empty when there are no visible children.
        lineHeights.add(lineHeight);
        lines.add(lineViews);
        lineStartX.add(getPaddingLeft() + (int) (gap * (width - lineWidth)));

        paddingTop += lineHeight;

        int paddingTopAtGravity = 0;
        // This shifts the whole block of lines. For example, a height of 500 and a block ending at
        // 200 gives an offset of 150 for center and 300 for bottom; the bottom padding is not
        // subtracted.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                paddingTopAtGravity = (height - paddingTop) / 2;
                break;
            case Gravity.BOTTOM:
                paddingTopAtGravity = height - paddingTop;
                break;
        }

        // Layout child views, relative to parent/previous neighbour.
        int lineCount = lines.size();

        int childTop = getPaddingTop();
        for (int i = 0; i < lineCount; ++i) {
            lineHeight = lineHeights.get(i);
            lineViews = lines.get(i);
            int childLeft = lineStartX.get(i);
            final int lineViewCount = lineViews.size();
            for (int j = 0; j < lineViewCount; ++j) {
                View child = lineViews.get(j);
                if (child.getVisibility() == GONE) continue;

                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // A child whose height is MATCH_PARENT is re-measured here to exactly its line's
                // height minus its vertical margins, using the same width rules as onMeasure.
                final boolean matchEntireLine = lp.height == LayoutParams.MATCH_PARENT;
                if (matchEntireLine) {
                    int maxWidth;
                    int widthSpecMode;
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        maxWidth = width - lp.leftMargin - lp.rightMargin;
                        widthSpecMode = MeasureSpec.EXACTLY;
                    } else if (lp.width >= 0) {
                        maxWidth = lp.width;
                        widthSpecMode = MeasureSpec.EXACTLY;
                    } else {
                        maxWidth = width;
                        widthSpecMode = MeasureSpec.AT_MOST;
                    }

                    child.measure(
                            MeasureSpec.makeMeasureSpec(maxWidth, widthSpecMode),
                            MeasureSpec.makeMeasureSpec(lineHeight - lp.topMargin - lp.bottomMargin,
                                    MeasureSpec.EXACTLY));
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                int childTopAtGravity = 0;
                // An unset gravity of -1 fails isVertical. The switch looks only at the vertical
                // part, so combined flags such as BOTTOM|RIGHT still align the child vertically.
                if (Gravity.isVertical(lp.gravity)) {
                    switch (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                        case Gravity.CENTER:
                        case Gravity.CENTER_VERTICAL:
                            // For example, a line height of 60, a child 30 high and no margins
                            // give a centering offset of 15; bottom alignment would give 30.
                            childTopAtGravity = (lineHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                            break;
                        case Gravity.BOTTOM:
                            childTopAtGravity = (lineHeight - childHeight - lp.topMargin - lp.bottomMargin);
                            break;
                    }
                }
                int left = lp.leftMargin + childLeft;
                int top = lp.topMargin + childTop + childTopAtGravity + paddingTopAtGravity;
                int right = left + childWidth;
                int bottom = top + childHeight;
                child.layout(left, top, right, bottom);

                // The next child starts after this one's full margin box, so the margins of
                // neighbours add up rather than collapsing.
                childLeft += lp.leftMargin + childWidth + lp.rightMargin;
            }

            childTop += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by the superclass is only a placeholder; setMeasuredDimension at the end
        // replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int measuredWidth = 0;
        // measuredHeight accumulates finished lines on top of the vertical padding, while
        // maxChildWidth and maxChildHeight track the width and the tallest child of the line being
        // built.
        int measuredHeight = getPaddingTop() + getPaddingBottom();
        int maxChildWidth = 0;
        int maxChildHeight = 0;

        // Measure each child and build up line dimensions.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            // Only the last child index closes the final line, including when that child is gone
            // and takes the shortcut below.
            boolean advanceLine = (i == childCount - 1);

            if (child.getVisibility() == GONE) {
                if (advanceLine) {
                    measuredWidth = Math.max(measuredWidth, maxChildWidth);
                    measuredHeight += maxChildHeight;
                }
                continue;
            }

            // This measurement is superseded by the child.measure call below, whose specs are
            // built from the child's own params.
            measureChildWithMargins(child, widthMeasureSpec, maxChildWidth,
                    heightMeasureSpec, measuredHeight);

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            int widthMode2;
            int maxWidth2;
            // MATCH_PARENT children take the full content width less their margins, a fixed width
            // is applied exactly, and WRAP_CONTENT may use up to the content width.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                maxWidth2 = maxWidth - (lp.leftMargin + lp.rightMargin);
                widthMode2 = MeasureSpec.EXACTLY;
            } else if (lp.width >= 0) {
                maxWidth2 = lp.width;
                widthMode2 = MeasureSpec.EXACTLY;
            } else {
                maxWidth2 = maxWidth;
                widthMode2 = MeasureSpec.AT_MOST;
            }

            int heightMode2;
            int maxHeight2;
            // A fixed height is exact. Otherwise the child is capped by the parent's height,
            // unless the parent's height is unspecified.
            if (lp.height >= 0) {
                maxHeight2 = lp.height;
                heightMode2 = MeasureSpec.EXACTLY;
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                maxHeight2 = 0;
                heightMode2 = MeasureSpec.UNSPECIFIED;
            } else {
                maxHeight2 = maxHeight;
                heightMode2 = MeasureSpec.AT_MOST;
            }
            child.measure(
                    MeasureSpec.makeMeasureSpec(maxWidth2, widthMode2),
                    MeasureSpec.makeMeasureSpec(maxHeight2, heightMode2));

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if (maxChildWidth + childWidth > maxWidth) {
                // Wrap
                measuredWidth = Math.max(measuredWidth, maxChildWidth);
                measuredHeight += maxChildHeight;
                maxChildWidth = childWidth;
                maxChildHeight = childHeight;
            } else {
                maxChildWidth += childWidth;
                maxChildHeight = Math.max(maxChildHeight, childHeight);
            }

            if (advanceLine) {
                measuredWidth = Math.max(measuredWidth, maxChildWidth);
                measuredHeight += maxChildHeight;
            }
        }

        measuredWidth += getPaddingLeft() + getPaddingRight();

        // An EXACTLY spec wins over the content size on each axis; AT_MOST and UNSPECIFIED both
        // report the content size without clamping it to the spec.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : measuredWidth,
                heightMode == MeasureSpec.EXACTLY ? maxHeight : measuredHeight);
    }

    /**
     * Set the default {@link Gravity} for children's vertical/horizontal alignment.
     *
     * @param gravity the default gravity. Defaults to {@code Gravity.TOP | Gravity.START}
     * @see #getGravity()
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity) {
        // Missing axes are filled in after the equality check. A value lacking an axis therefore
        // never equals the stored, complete value, and it still triggers a layout.
        if (this.gravity != gravity) {
            // If there are no horizontal bits, START (or LEFT on older platforms) is added; for
            // example, Gravity.BOTTOM becomes BOTTOM | START.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= (isRtlSupported() ? Gravity.START : Gravity.LEFT);
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                // change the vertical gravity to Gravity.TOP.
                gravity |= Gravity.TOP;
            }
            this.gravity = gravity;
            requestLayout();
        }
    }
}
