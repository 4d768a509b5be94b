/*
 * Draws 27 index entries, "#" followed by A to Z, in equal bands down the view. While the view is
 * touched it maps the touch height to one entry, shows that letter in an optional TextView and
 * scrolls an optional ListView. To scroll, a HeaderViewListAdapter is unwrapped, the inner adapter
 * is asked as a SectionIndexer for the letter's first row, and the header count is added back.
 * Lifting or cancelling the touch only hides the letter.
 */
package com.ixdelin.mobile.module.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * A-Z index bar beside a list. Touching a letter shows it in the text view and scrolls the list to
 * the first row of that section (the list's adapter is a SectionIndexer keyed by letter).
 */
public class SideBar extends View {
    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private TextView textView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each entry gets an equal band. On a 540 px tall view a band is 20 px, the text is 16 px,
        // and its baseline sits 4 px above the band's bottom.
        float cell = getHeight() / (float) LETTERS.length();
        paint.setTextSize(cell * 0.8f);
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales touch height to a band. On a 540 px view, y 105 gives 105/540*27 = 5.25, so index
        // 5 and the letter "E". Clamping keeps a finger dragged above or below the view on "#" or
        // "Z".
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        index = Math.max(0, Math.min(LETTERS.length() - 1, index));
        // On lift or cancel the letter is hidden and the list stays where the last move left it.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return true;
        }
        char letter = LETTERS.charAt(index);
        if (textView != null) {
            textView.setText(String.valueOf(letter));
            textView.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            ListAdapter adapter = listView.getAdapter();
            int headers = 0;
            // The section position counts rows of the wrapped adapter only, so the header rows in
            // front of it are added back to get a ListView position.
            if (adapter instanceof HeaderViewListAdapter) {
                headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof SectionIndexer) {
                // The letter's char value is passed as the section number, so the adapter's
                // sections have to be indexed by character code.
                listView.setSelection(((SectionIndexer) adapter).getPositionForSection(letter) + headers);
            }
        }
        return true;
    }
}
