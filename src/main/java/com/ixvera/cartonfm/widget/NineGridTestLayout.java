/*
 * Lays out up to nine images as equal squares in a three-column grid. setUrlList rebuilds one
 * ImageView per url and loads each one with Glide. onMeasure works out the square size from the
 * available width, and onLayout places the children row by row using that size and the gap.
 * Tapping an image passes its position and url to the listener.
 */
package com.ixvera.cartonfm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 九宫格图片: up to nine square thumbnails, three a row. A tap reports the image's index and url.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private OnImageLoaderListener listener;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels and truncated, so a density of 2.75 gives 11.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        if (urlList == null) {
            return;
        }
        // Urls after the ninth get no view.
        for (int i = 0; i < urlList.size() && i < MAX_COUNT; i++) {
            final int index = i;
            final String url = urlList.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            // The listener is read when the tap happens, so a listener set after setUrlList still
            // receives taps.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(index, url);
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    public void setOnImageLoaderListener(OnImageLoaderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 300px with no padding and an 8px gap gives (300 - 16) / 3 = 94px cells; any
        // remainder is dropped.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
        // Ceiling division: 5 images give (5 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Two rows of 94px plus one gap give 196px, plus vertical padding; with no images the
        // height is 0 and the padding is left out.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (size + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (size + gap);
            child.layout(left, top, left + size, top + size);
        }
    }

    public interface OnImageLoaderListener {
        void onImageClick(int index, String url);
    }
}
