/*
 * Loads URLs into ImageViews through Glide, each method chaining load, request options and into in
 * one call. The variants add a circle crop, a placeholder that doubles as the error image, a
 * bypass of both caches, or the private CircleBorder transformation, which crops to a circle and
 * then strokes a ring inside its edge. CircleBorder's equals, hashCode and updateDiskCacheKey all
 * cover the same width and color, so Glide shares a cached result only between borders that match
 * in both.
 */
package com.ixvera.base.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide image helpers. A resource id of 0 means no placeholder or error image.
 */
public class ImageLoader {

    /**
     * 圆形图片
     */
    public static void displayCircle(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 圆形图片, the placeholder also shows when loading fails.
     */
    public static void displayCircle(Context context, ImageView imageView, String url, int placeholderRes) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * 带边框的圆形图片; borderWidth is in dp, borderColor a color value.
     */
    public static void displayCircle(Context context, ImageView imageView, String url, int borderWidth, int borderColor, int placeholderRes) {
        // Converts dp to pixels with the screen density; e.g. 2 dp at density 3.0 gives a 6 px
        // stroke.
        float width = borderWidth * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CircleBorder(width, borderColor))
                        .placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * 加载网络图片
     */
    public static void loadNetImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载网络图片, bypassing the memory and disk caches.
     */
    public static void loadNetImageNoCache(Context context, String url, int placeholderRes, int errorRes, ImageView imageView) {
        // Nothing is read from or written to either cache, so a new image behind the same URL
        // shows on every load.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /**
     * Circle crop with a ring of the given width and color drawn on its edge.
     */
    private static class CircleBorder extends BitmapTransformation {
        private static final String ID = "com.ixvera.base.imageload.ImageLoader.CircleBorder";
        private final float width;
        private final int color;

        CircleBorder(float width, int color) {
            this.width = width;
            this.color = color;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The ring is painted onto this cropped bitmap itself, so only one bitmap is taken
            // from the pool.
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(color);
            float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the whole ring inside the bitmap; e.g. a 100 px circle with a 6 px stroke gets
            // radius 50 - 3 = 47, painting from 44 to 50.
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - width / 2, paint);
            return circle;
        }

        @Override
        public boolean equals(Object o) {
            // Glide matches memory-cache entries by equals and hashCode, so both must use the same
            // two fields.
            return o instanceof CircleBorder && ((CircleBorder) o).width == width && ((CircleBorder) o).color == color;
        }

        @Override
        public int hashCode() {
            // 961 is 31 squared, so the ID, the width bits and the color each get their own weight
            // in the hash.
            return ID.hashCode() + 31 * Float.floatToIntBits(width) + 961 * color;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
            // Eight bytes, four for the float width and four for the int color, follow the ID, so
            // borders differing in either field land under different disk-cache keys.
            messageDigest.update(ByteBuffer.allocate(8).putFloat(width).putInt(color).array());
        }
    }
}
