package com.ixvera.cartonfm.widget.tablayout.listener;

/**
 * Tab taps of CommonTabLayout. onTabSelect returning true lets the tab become the current one.
 */
public interface OnTabSelectListener {
    boolean onTabSelect(int position);

    boolean onTabReselect(int position);
}
