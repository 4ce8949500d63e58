/*
 * Shows the titles of popular search entries as rows, with the data supplied after construction.
 */
package com.ixvera.cartonfm.adapter;

import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.SearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchHotAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchHotAdapter() {
        super(R.layout.item_search_hot);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchBean bean) {
        ((TextView) holder.getView(R.id.tv_adapter_search)).setText(bean.getTitle());
    }
}
