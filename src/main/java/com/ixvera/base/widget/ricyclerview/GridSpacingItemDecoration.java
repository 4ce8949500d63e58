/*
 * Spaces the items of a grid RecyclerView evenly. Each item is assumed to take one span, and its
 * column comes from its adapter position, minus the header count, modulo spanCount. With
 * includeEdge the outer edges get spacing too; without it, only the gaps between items do.
 */
package com.ixvera.base.widget.ricyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int spanCount;
	private int spacing;
	private boolean includeEdge;
	private int headViewCount;
	
	//头部控件的占位数默认0 ，适用于无头部或者可愿占一定的位数
	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}
	
	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headViewCount) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
		this.headViewCount = headViewCount;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view) - headViewCount; // item position
		// Header items and views without an adapter position come out negative and keep their
		// existing offsets.
		if (position < 0) return;
		
		int column = position % spanCount; // item column
		
		if (includeEdge) {
			// E.g. 3 spans with spacing 30 give each column left/right offsets of 30/10, 20/20 and
			// 10/30, so every gap and both edges total 30.
			outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
			outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
			
			if (position < spanCount) { // top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; // item bottom
		} else {
			// With the same numbers the offsets are 0/20, 10/10 and 20/0: the gaps are still 30
			// and the edges 0.
			outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
			outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /
			// spanCount) * spacing)
			if (position >= spanCount) {
				outRect.top = spacing; // item top
			}
		}
	}
}
