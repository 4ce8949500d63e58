/*
 * Loads images for PictureSelector with Glide: album grid thumbnails, folder covers, GIFs and the
 * preview. One instance is kept in a static field and made on the first createGlideEngine call.
 * The preview load decodes to a Bitmap and routes it by its dimensions to a plain or a subsampling
 * view, while the optional callback gets onShowLoading when the load starts and onHideLoading when
 * it fails or succeeds.
 */
package com.ixvera.base.pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide image engine for PictureSelector. Get the shared instance with
 * {@code GlideEngine.Companion.createGlideEngine()}.
 */
public class GlideEngine implements ImageEngine {

    public static final Companion Companion = new Companion();

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static final class Companion {
        private Companion() {
        }

        public GlideEngine createGlideEngine() {
            // Made on first use and returned on every later call; no other code here assigns the
            // field.
            if (instance == null) {
                instance = new GlideEngine();
            }
            return instance;
        }
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a long image goes to longImageView, any other to imageView; the callback
     * brackets the load with its loading indicator.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap is needed so setResource gets a Bitmap whose width and height decide the
        // long-image case.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Hiding the indicator before super matters because super.onResourceReady is what
                // calls setResource and puts the image on screen.
                if (callback != null) {
                    callback.onHideLoading();
                }
                super.onResourceReady(resource, transition);
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // A null resource leaves both views exactly as they were.
                if (resource == null) {
                    return;
                }
                // isLong can only be true when longImageView exists, so the later dereference
                // inside the isLong branch is guarded; both visibilities are set each time, so a
                // view that last showed a long image switches back.
                boolean isLong = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    // Center-crop as the minimum scale makes the long image's smallest zoom fill
                    // the view instead of shrinking to fit its full height.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Passing a null callback is why every callback use in the target above checks for null
        // first.
        loadImage(context, url, imageView, longImageView, null);
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decoded as a still bitmap at 180 by 180 and center-cropped, so every folder cover is the
        // same square even when the source is a GIF.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 列表缩略图
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are 200 by 200 and center-cropped; without asBitmap, Glide may decode a
        // GIF here as an animated drawable.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
