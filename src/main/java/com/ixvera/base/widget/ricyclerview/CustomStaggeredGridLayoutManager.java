/*
 * A staggered grid layout manager that changes one thing: it reports vertical scrolling as
 * impossible, so a RecyclerView using it never scrolls vertically itself. Horizontal scrolling
 * keeps the superclass behaviour.
 */
package com.ixvera.base.widget.ricyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public CustomStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public CustomStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
