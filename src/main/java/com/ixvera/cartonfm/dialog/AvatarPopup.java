/*
 * Bottom sheet that offers two ways to get an image: taking a photo or picking one from the
 * gallery. It dismisses itself right after launching either PictureSelector flow. Both flows crop
 * to a 1:1 frame with a 400x400 px output at quality 90, and leave images under 100 KB
 * uncompressed. Both deliver the result to the hosting Activity under
 * PictureConfig.CHOOSE_REQUEST, so the popup itself never sees the chosen file.
 */
package com.ixvera.cartonfm.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixvera.base.pictureselector.GlideEngine;
import com.ixvera.cartonfm.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lxj.xpopup.core.BottomPopupView;

public class AvatarPopup extends BottomPopupView {
    public AvatarPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Dismissing right after the launch is fine because the picked image comes back to the
        // Activity, not to this view.
        findViewById(R.id.take_pictures).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dismiss();
            }
        });
        findViewById(R.id.select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlbum();
                dismiss();
            }
        });
    }

    /**
     * Requires the popup to have been built with an Activity context, since the cast below fails
     * for any other Context.
     */
    private void openCamera() {
        // The camera flow shares the crop and compression settings of startAlbum but has none of
        // the gallery-only options such as span count, single mode or preview.
        PictureSelector.create((Activity) getContext())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.Companion.createGlideEngine())//设置图片加载引擎
                .isEnableCrop(true)
                .isCompress(true)//是否压缩，配合minimumCompressSize使用，单位kb
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)
                .withAspectRatio(1, 1) // 设置裁剪比例
                .freeStyleCropEnabled(true)//是否可拖动裁剪框
                .circleDimmedLayer(false)//圆形裁剪
                .showCropFrame(true)
                .showCropGrid(true)
                .isDragFrame(false)
                .cutOutQuality(90)//裁剪输出质量
                .minimumCompressSize(100)//小于多少kb的图片不压缩
                .cropImageWideHigh(400, 400)//裁剪的宽高 单位px
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single selection with direct return, so one tap goes straight to the square crop. Both paths
     * use PictureConfig.CHOOSE_REQUEST, so one result handler in the host covers camera and gallery
     * alike.
     */
    private void startAlbum() {
        PictureSelector.create((Activity) getContext())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.Companion.createGlideEngine())//设置图片加载引擎
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)//单选
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(true)//是否压缩，配合minimumCompressSize使用，单位kb
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)
                .withAspectRatio(1, 1) // 设置裁剪比例
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)//是否可拖动裁剪框
                .circleDimmedLayer(false)//圆形裁剪
                .showCropFrame(true)
                .showCropGrid(true)
                .isOpenClickSound(false)
                .isDragFrame(false)
                .cutOutQuality(90)//裁剪输出质量
                .minimumCompressSize(100)//小于多少kb的图片不压缩
                .cropImageWideHigh(400, 400)//裁剪的宽高 单位px
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The layout must contain take_pictures and select_photo, because onCreate looks both up and
     * calls setOnClickListener on them.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_picture_camera_view;
    }
}
