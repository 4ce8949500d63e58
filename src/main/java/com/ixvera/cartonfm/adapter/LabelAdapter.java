/*
 * Shows each string as the text of one label item.
 */
package com.ixvera.cartonfm.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.cartonfm.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LabelAdapter extends CommonQuickAdapter<String> {
    public LabelAdapter() {
        super(R.layout.item_label);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_type, item);
    }
}
