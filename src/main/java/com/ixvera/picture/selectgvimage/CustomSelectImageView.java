/*
 * Image picker grid. selectsImageList holds the chosen file paths, and refresh rebuilds every
 * child from that list: one thumbnail cell with a delete mark per path, followed by an add cell
 * while fewer than nine are chosen. Tapping the add cell opens PictureSelector from the host
 * activity with room for the remaining slots. The host must forward its onActivityResult here,
 * which appends the returned paths and rebuilds the grid. onMeasure and onLayout place all
 * children as equal squares, four to a row.
 */
package com.ixvera.picture.selectgvimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvera.base.pictureselector.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the chosen pictures as square thumbnails, four a row, each with a delete mark, then an
 * add cell while fewer than the maximum are chosen. The add cell opens the gallery for the host
 * activity's result, which the host hands back through onActivityResult.
 */
public class CustomSelectImageView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 4;

    private final List<String> selectsImageList = new ArrayList<>();
    private final int gap;
    private boolean camera = true;
    /**
     * Results are matched on this code alone, so two such views in one activity need different
     * codes.
     */
    private int requestCode = PictureConfig.CHOOSE_REQUEST;
    private OnDelClick onDelClick;

    public CustomSelectImageView(Context context) {
        this(context, null);
    }

    public CustomSelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(6);
        // Builds the add cell right away, so an empty picker shows a single + cell.
        refresh();
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setOnDelClick(OnDelClick onDelClick) {
        this.onDelClick = onDelClick;
    }

    public List<String> getSelectsImageList() {
        // Returns the live list; changes made through it appear on screen only after the next
        // result or delete rebuilds the cells.
        return selectsImageList;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK) {
            return;
        }
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            // Uses the real path when the selector provides one, and getPath otherwise.
            selectsImageList.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
        }
        refresh();
    }

    private void openGallery() {
        // The context must be an Activity for this cast. maxSelectNum is the number of free slots,
        // so with 6 images chosen the gallery allows 3 more.
        PictureSelector.create((Activity) getContext())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.Companion.createGlideEngine())
                .maxSelectNum(MAX_COUNT - selectsImageList.size())
                .isCamera(camera)
                .forResult(requestCode);
    }

    private void refresh() {
        // Rebuilds from scratch, so each cell's captured pos matches its current index in the
        // list.
        removeAllViews();
        for (int i = 0; i < selectsImageList.size(); i++) {
            final int pos = i;
            final String path = selectsImageList.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(getContext()).load(path).into(imageView);

            TextView del = new TextView(getContext());
            del.setText("×");
            del.setTextColor(Color.WHITE);
            del.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            del.setGravity(Gravity.CENTER);
            del.setBackgroundColor(Color.parseColor("#99000000"));
            del.setOnClickListener(v -> {
                // With paths [a, b, c], deleting b removes index 1 and reports (1, b); the rebuilt
                // cells then give c index 1.
                selectsImageList.remove(pos);
                if (onDelClick != null) {
                    onDelClick.onDel(pos, path);
                }
                refresh();
            });
            cell.addView(del, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.RIGHT | Gravity.TOP));
            addView(cell);
        }
        // At nine images the add cell is left out, so the view holds exactly nine children.
        if (selectsImageList.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextColor(Color.parseColor("#999999"));
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.parseColor("#F5F5F5"));
            add.setOnClickListener(v -> openGallery());
            addView(add);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 360px with no padding and a 12px gap gives (360 - 36) / 4 = 81px cells.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
        // There is always at least one child, either the add cell or nine images, so rows is at
        // least 1; 3 images plus the add cell make one row, and 4 plus the add cell make two.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            // Child i goes to column i % 4 and row i / 4, so the add cell after five images sits
            // in column 1 of the second row.
            int left = getPaddingLeft() + (i % COLUMNS) * (size + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (size + gap);
            child.layout(left, top, left + size, top + size);
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel, so 6dp at density 2.625 is 15.75, which becomes 16.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnDelClick {
        void onDel(int pos, String path);
    }
}
