/*
 * Inflates a title bar layout and inserts it as the first child of a parent view. It then replays
 * the builder's stored texts and click listeners onto views found inside the bar, and last lets
 * the subclass apply its own parameters. apply() must run before findViewById or any setter,
 * because they all read the inflated bar, which is null until then.
 */
package com.ixvera.base.widget.title.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * des:抽象标题栏
 */
public abstract class BaseTitleBar<B extends BaseBarBuild<?>> implements IBar {

    protected B build;
    public BaseTitleBar(B build) {
        this.build = build;
    }

    private View mTitleBar;

    @Override
    public void apply() {
        ViewGroup parent = build.mParent;
        //如果parent为null，则查找Activity的rootView
        if (parent == null && null != build.mActivity) {
            // When no parent was given, takes the first child of the Activity's decor view, and
            // goes down one more level when that child is not a LinearLayout.
            parent = (ViewGroup) ((ViewGroup) build.mActivity.getWindow().getDecorView()).getChildAt(0);
            if (!(parent instanceof LinearLayout)) {
                parent = (ViewGroup) parent.getChildAt(0);
            }
        }
        if (parent == null) {
            return;
        }
        mTitleBar = LayoutInflater.from(build.mActivity).inflate(getBarLayoutId(), parent, false);
        // Index 0 places the bar before the parent's existing children.
        parent.addView(mTitleBar, 0);
        int count = build.mTexts.size();
        for (int i = 0; i < count; i++) {
            setText(build.mTexts.keyAt(i), build.mTexts.valueAt(i));
        }
        count = build.mClicks.size();
        for (int i = 0; i < count; i++) {
            setOnClickListener(build.mClicks.keyAt(i), build.mClicks.valueAt(i));
        }

        applyParams(build);
    }

    public abstract int getBarLayoutId();

    protected void setText(int viewId, CharSequence text) {
        TextView tv = findViewById(viewId);
        // Non-empty text also forces the view visible; null or empty text only clears it and
        // leaves its visibility unchanged.
        if (tv != null && !TextUtils.isEmpty(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else if (tv != null) {
            tv.setText("");
        }
    }

    protected void setTextSize(int viewId, int textSize) {
        TextView tv = findViewById(viewId);
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setTextSize(textSize);
        }
    }

    protected void setOnClickListener(int viewId, View.OnClickListener l) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    protected abstract void applyParams(B build);

    /**
     * The generic return lets callers assign the result to any View subtype without a cast; a
     * mismatched type fails at the caller with ClassCastException.
     */
    public <T extends View> T findViewById(int viewId) {
        return mTitleBar.findViewById(viewId);
    }

    public View getTitleBar() {
        return mTitleBar;
    }
}
