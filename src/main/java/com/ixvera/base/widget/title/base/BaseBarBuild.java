/*
 * Records text and click listener settings keyed by view id before any title bar exists. build()
 * asks the subclass for its bar and calls apply() on it, and apply() copies these stored values
 * onto the inflated views. Settings must therefore be made before build(); later calls only change
 * the maps.
 */
package com.ixvera.base.widget.title.base;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * des:标题栏builder
 */
public abstract class BaseBarBuild<B extends BaseTitleBar> {

    /**
     * SparseArray keeps one value per view id, so a second setText or setOnClickListener for the
     * same id replaces the first.
     */
    protected SparseArray<CharSequence> mTexts = new SparseArray<>();
    protected SparseArray<View.OnClickListener> mClicks = new SparseArray<>();
    protected ViewGroup mParent;

    //---------------------Method---------------------//

    public BaseBarBuild(Activity activity, ViewGroup parent) {
        mParent = parent;
        mActivity = activity;
    }

    public BaseBarBuild(Activity activity) {
        this(activity, null); //通过调用另一个构造函数来初始化 mActivity
    }

    public B build() {
        B bar = getTitleBar();
        if (bar != null) {
            bar.apply();
        }
        return bar;
    }

    public void setText(int viewId, CharSequence text) {
        mTexts.put(viewId, text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener l) {
        mClicks.put(viewId, l);
    }

    //---------------------AbstractMethod---------------------//
    protected abstract B getTitleBar();

    //---------------------Field---------------------//
    public Activity mActivity;

}
