/*
 * Shows like, comment and reply notifications, each with the sender's round avatar, a title, the
 * content and the time. Only top-level comments on the user's work can show an unread-count badge.
 */
package com.ixvera.cartonfm.adapter;

import android.widget.ImageView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.NotifyMessageBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NotifyMessageAdapter extends CommonQuickAdapter<NotifyMessageBean.DataBean> {
    public NotifyMessageAdapter() {
        super(R.layout.item_notify_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, NotifyMessageBean.DataBean item) {
        // Hides the badge first so a recycled row never keeps a count from an earlier item.
        holder.setVisible(R.id.tv_num, false);
        ImageLoader.displayCircle(holder.itemView.getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getHead_img(), R.mipmap.ic_avatar);
        // This title is a default; every branch below overwrites it.
        holder.setText(R.id.tv_title, item.getUser_nickname() + " " + (item.getType() == 1 ? "点赞" : "评论") + "了您的作品")
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time());
        // Type 1 is a like; any other type is treated as a comment.
        if (item.getType() == 1) {
            holder.setText(R.id.tv_title, item.getUser_nickname() + " 点赞了您的作品");
        } else {
            // A pid of 0 marks a comment on the work itself, which gets the badge; for example,
            // unread 3 shows "3" and unread 0 hides it, while a non-zero pid is labelled as a
            // reply to a comment.
            if (item.getPid() == 0) {
                if (item.getUnread() > 0) {
                    holder.setVisible(R.id.tv_num, true)
                            .setText(R.id.tv_num, String.valueOf(item.getUnread()));
                } else {
                    holder.setVisible(R.id.tv_num, false);
                }
                holder.setText(R.id.tv_title, item.getUser_nickname() + " 评论了您的作品");
            } else {
                holder.setText(R.id.tv_title, item.getUser_nickname() + " 回复了您的评论");
            }
        }
    }
}
