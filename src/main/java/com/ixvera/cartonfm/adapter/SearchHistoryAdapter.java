/*
 * Shows saved search terms, one history entry per row, in a single text view.
 */
package com.ixvera.cartonfm.adapter;

import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.ui.base.HisBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<HisBean, BaseViewHolder> {
    /**
     * The list passed in becomes the adapter's data, so changes made to it appear after a refresh.
     */
    public SearchHistoryAdapter(List<HisBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HisBean bean) {
        ((TextView) holder.getView(R.id.tv_adapter_search)).setText(bean.getHistory_content());
    }
}
