/*
 * Single-choice list of reasons; each row shows the reason text and a checked or normal checkbox
 * image taken from the item's select flag.
 */
package com.ixvera.cartonfm.adapter;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.ReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * description：ClearReasonAdapter
 */
public class ClearReasonAdapter extends BaseQuickAdapter<ReasonBean, BaseViewHolder> {
    /**
     * Position of the selected row, or -1 when none; it is only updated when convert binds an item
     * whose select flag is set.
     */
    public int curSelect=-1;

    public ClearReasonAdapter() {
        super(R.layout.item_clear_reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReasonBean item) {
        helper.setText(R.id.tv_clear_reason, item.getContent());
        if (item.isSelect()) {
            curSelect=  getItemPosition(item);
            helper.setImageResource(R.id.iv_reason_check, R.mipmap.icon_checkbox_checked);
        } else {
            helper.setImageResource(R.id.iv_reason_check, R.mipmap.icon_checkbox_normal);
        }
    }

    public void setSelect(int position){
        if (curSelect!=-1){
             // Unselects the last recorded row before marking the new one; curSelect itself only
             // moves once notifyDataSetChanged rebinds the newly selected item.
             getData().get(curSelect).setSelect(false);
        }
        getData().get(position).setSelect(true);
        notifyDataSetChanged();
    }

}
