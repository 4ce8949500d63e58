/*
 * Banner adapter that creates one full-size ImageView per page. It loads each BannerBean's thumb
 * into that view with Glide, center-cropped and with rounded corners.
 */
package com.ixvera.cartonfm.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvera.cartonfm.bean.BannerBean;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerBean, BannerImageHolder> {

    public BannerImageAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The 15dp left and right padding insets the image within its page; dp2px converts it so
        // the inset scales with screen density.
        imageView.setPadding(ConvertUtils.dp2px(15),0,ConvertUtils.dp2px(15),0);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {

        // Transforms run in order: the image is first center-cropped to the view, then given 8dp
        // rounded corners, so the corners are cut on the cropped result.
        Glide.with(holder.itemView)
                .load(data.getThumb())
                .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(ConvertUtils.dp2px(8))))
                .into(holder.imageView);
    }


}
