/*
 * Binds help entries into item_help rows, setting only each entry's title in tv_name.
 */
package com.ixvera.cartonfm.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.HelpBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * description：HelpAdapter
 */
public class HelpAdapter extends CommonQuickAdapter<HelpBean.DataBean> {
    public HelpAdapter() {
        super(R.layout.item_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
