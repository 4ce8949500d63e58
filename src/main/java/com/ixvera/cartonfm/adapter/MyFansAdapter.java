/*
 * Lists the people who follow the user, each with a round avatar, nickname and phone number, plus
 * a follow button whose taps are delivered as child clicks. The button's style and text depend on
 * whether the user already follows that person back.
 */
package com.ixvera.cartonfm.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.FansBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyFansAdapter extends CommonQuickAdapter<FansBean.DataBean> {
    public MyFansAdapter() {
        super(R.layout.item_fans);
        // Registering the button lets the screen handle taps on it apart from taps on the whole
        // row.
        addChildClickViewIds(R.id.tv_follow);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansBean.DataBean dataBean) {
        // When the avatar cannot be shown, the default avatar image is used as the placeholder.
        ImageLoader.displayCircle(holder.itemView.getContext(), (ImageView) holder.getView(R.id.iv_avatar), dataBean.getHead_img(), R.mipmap.ic_avatar);
        holder.setText(R.id.tv_name, dataBean.getUser_nickname())
                .setText(R.id.tv_phone, dataBean.getMobile());
        // Only an is_follow value of 1 gets the dark-outlined mutual-follow label; any other value
        // gets the red follow-back style.
        if (dataBean.getIs_follow() == 1) {
            holder.setBackgroundResource(R.id.tv_follow, R.drawable.bg_box_333_4)
                    .setTextColor(R.id.tv_follow, Color.parseColor("#333333"))
                    .setText(R.id.tv_follow, "互相关注");
        } else {
            holder.setBackgroundResource(R.id.tv_follow, R.drawable.bg_f83b37_4)
                    .setTextColor(R.id.tv_follow, Color.parseColor("#ffffff"))
                    .setText(R.id.tv_follow, "回关");
        }
    }
}
