/*
 * Lists the accounts the user follows, each with a round avatar, nickname and phone number, and a
 * follow button whose taps are delivered as child clicks.
 */
package com.ixvera.cartonfm.adapter;

import android.widget.ImageView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.FansBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyFollowAdapter extends CommonQuickAdapter<FansBean.DataBean> {
    public MyFollowAdapter() {
        super(R.layout.item_follow);
        // The button's look comes from the item layout, since convert never changes it.
        addChildClickViewIds(R.id.tv_follow);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansBean.DataBean dataBean) {
        ImageLoader.displayCircle(holder.itemView.getContext(), (ImageView) holder.getView(R.id.iv_avatar), dataBean.getHead_img(), R.mipmap.ic_avatar);
        holder.setText(R.id.tv_name, dataBean.getUser_nickname())
                .setText(R.id.tv_phone, dataBean.getMobile());
    }
}
