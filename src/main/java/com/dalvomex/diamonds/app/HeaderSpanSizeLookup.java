package com.dalvomex.diamonds.app;

import android.support.v7.widget.GridLayoutManager;

/**
 * The header row at position 0 takes the whole width; each module one column.
 */
class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final int columns;

    HeaderSpanSizeLookup(int columns) {
        this.columns = columns;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? columns : 1;
    }
}
