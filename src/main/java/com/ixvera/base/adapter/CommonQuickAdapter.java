package com.ixvera.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Single-layout BRVAH adapter; subclasses only fill convert.
 */
public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Replaces all rows with a copy of the list and redraws; null clears the list.
     */
    public void addNewData(List<T> list) {
        setList(list);
    }
}
