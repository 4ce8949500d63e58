/*
 * Shows feedback entries, each with the current account's avatar, contact, time, an optional reply
 * and a grid of attached images. Tapping an image opens EnlargePhotoActivity at that image's index
 * with the item's full image list.
 */
package com.ixvera.cartonfm.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.ReedBackBean;
import com.ixvera.cartonfm.config.Constants;
import com.ixvera.cartonfm.ui.comm.EnlargePhotoActivity;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.widget.NineGridTestLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * description：FeedbackRecordAdapter
 */
public class FeedbackRecordAdapter extends CommonQuickAdapter<ReedBackBean> {
    public FeedbackRecordAdapter() {
        super(R.layout.item_feedback_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReedBackBean item) {
        // The avatar comes from the logged-in account rather than from the item, so every row
        // shows the same one.
        ImageLoader.displayCircle(helper.itemView.getContext(), helper.getView(R.id.iv_head),
                AccountManger.getInstance().getAvatar(), R.mipmap.ic_avatar);
        // An empty contact makes the phone line invisible but keeps its space, while an empty
        // reply removes the whole reply block.
        helper.setText(R.id.tv_connet, item.getBody())
                .setText(R.id.tv_phone, "联系方式：" + item.getContact())
                .setVisible(R.id.tv_phone, !TextUtils.isEmpty(item.getContact()))
                .setText(R.id.tv_time, "反馈时间：" + item.getCreate_time())
                .setText(R.id.tv_reply_connet, item.getReplay())
                .setGone(R.id.ll_reply, TextUtils.isEmpty(item.getReplay()));
        NineGridTestLayout nineGridTestLayout = helper.getView(R.id.ngv_view);
        nineGridTestLayout.setUrlList(item.getThumb());
        nineGridTestLayout.setOnImageLoaderListener((index, url) -> {
            // Started from the top activity that ActivityUtils reports, carrying the tapped index
            // and the item's full thumb list.
            Intent intent = new Intent(ActivityUtils.getTopActivity(), EnlargePhotoActivity.class);
            intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, index);
            intent.putStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO, item.getThumb());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.getTopActivity().startActivity(intent);
        });
    }
}
