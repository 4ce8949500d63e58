/*
 * Shows each platform announcement with its title, content and time, plus a cover image when the
 * item has a thumbnail.
 */
package com.ixvera.cartonfm.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.PlatformAnnouncementBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PlatformAnnouncementAdapter extends CommonQuickAdapter<PlatformAnnouncementBean.DataBean> {
    public PlatformAnnouncementAdapter() {
        super(R.layout.item_platform_announcement);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatformAnnouncementBean.DataBean item) {
        // The cover is removed from the layout when the thumbnail string is null or empty, so
        // text-only announcements take no image space.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time2())
                .setGone(R.id.iv_cover, TextUtils.isEmpty(item.getThumb()));
        // The image load runs even for an empty thumbnail, while the view is gone.
        ImageLoader.loadNetImage(holder.itemView.getContext(), item.getThumb(), (ImageView) holder.getView(R.id.iv_cover));
    }
}
