/*
 * Adds the same spacing on all four sides of every RecyclerView item, with a triple bottom gap for
 * grid types 3 and 4.
 */
package com.ixdelin.mobile.appmaker.a;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	private final int spacing;
	/**
	 * Stays 0 with the one-argument constructor, which means no extra bottom gap.
	 */
	private int gridType;

	public SpaceItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	public SpaceItemDecoration(int spacing, int gridType) {
		this.spacing = spacing;
		this.gridType = gridType;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.left = spacing;
		outRect.right = spacing;
		outRect.bottom = spacing;
		outRect.top = spacing;

		if (gridType == 3 || gridType == 4) {
			// E.g. spacing 8 gives 8 on left, right and top and 24 at the bottom.
			outRect.bottom = spacing * 3;
		}
	}
}
