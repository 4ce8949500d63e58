/*
 * Builds a pull-to-refresh list screen where subclasses supply the adapter and may replace the
 * layout manager or turn refresh and load-more off. initViewsAndEvents wires the RecyclerView and,
 * depending on the two flags, attaches listeners that forward gestures to the presenter's
 * onRefresh and onLoadMore. The presenter reports back through the finish methods, which end the
 * matching spinner; because both actions share one refresh layout, load-more is paused while a
 * refresh runs.
 */
package com.ixvera.base.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.R;
import com.ixvera.base.R2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 带弹性滑动组件的列表及空页面的列表页的框架
 */
public abstract class QuickListFragment<P extends BasePresenter> extends QuickFragment<P> {


    @BindView(R2.id.cy_content)
    protected ConstraintLayout cyContent;
    @BindView(R2.id.list_view)
    protected RecyclerView mListView;
    @BindView(R2.id.swipeLayout)
    protected SmartRefreshLayout mSwipeLayout;
    @BindView(R2.id.fl_base_list)
    protected FrameLayout flBaseList;
    @BindView(R2.id.ll_net)
    LinearLayout llNet;

    /**
     * Set once from getAdapter during initViewsAndEvents, so it is null until setup has run.
     */
    public BaseQuickAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.base_list_layout;
    }

    @Override
    protected void initViewsAndEvents(View mRootView, Bundle savedInstanceState) {
        mListView.setLayoutManager(getLayoutManager());
        mAdapter = getAdapter();
        mListView.setAdapter(mAdapter);
        // A null animator turns off item change animations, so rebound rows update in place.
        mListView.setItemAnimator(null);
        if (isRefresh()) {
            initRefreshLayout();
        } else {
            // With refresh off, no refresh listener is attached and the pull gesture is disabled;
            // whether load-more is on is decided by the isLoadMore branch below.
            mSwipeLayout.setEnabled(false);
            mSwipeLayout.setEnableLoadMore(true);
            mSwipeLayout.setEnableRefresh(false);
        }
        if (isLoadMore()) {
            mSwipeLayout.setEnableLoadMore(true);
            initLoadMore();
        } else {
            mSwipeLayout.setEnableLoadMore(false);
        }
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected abstract BaseQuickAdapter getAdapter();


    /**
     * override to change refresh state
     *
     * @return true for open, false for closed.
     */
    public boolean isRefresh() {
        return true;
    }

    /**
     * override to change load more state
     *
     * @return true for open, false for closed.
     */
    public boolean isLoadMore() {
        return true;
    }

    protected void initRefreshLayout() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setOnRefreshListener(refreshlayout -> {
                // Load-more is switched off for the length of a refresh so both requests cannot
                // run at once; finishRefresh turns it back on.
                mSwipeLayout.setEnableLoadMore(false);
                if (mPresenter != null) {
                    mPresenter.onRefresh();
                }
            });
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        if (mSwipeLayout != null) {
            // Load-more comes back only when the subclass allows it, so a screen whose isLoadMore
            // returns false keeps it off after every refresh.
            if (isLoadMore()) {
                mSwipeLayout.setEnableLoadMore(true);
            }
            mSwipeLayout.finishRefresh(success);
        }
    }

    protected void initLoadMore() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setOnLoadMoreListener(refreshlayout -> {
                if (mPresenter != null) {
                    mPresenter.onLoadMore();
                }
            });
            // Load-more does not start while the items fail to fill the screen, and starts by
            // itself once the list is scrolled to its end.
            mSwipeLayout.setEnableLoadMoreWhenContentNotFull(false);
            mSwipeLayout.setEnableAutoLoadMore(true);
        }
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (mSwipeLayout != null) {
            mSwipeLayout.finishLoadMore(success);
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        if (mSwipeLayout != null) {
            mSwipeLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showNoNet() {
        // The null check covers calls after unbind, which sets the bound views to null.
        if (llNet != null) llNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoNet() {
        if (llNet != null) llNet.setVisibility(View.GONE);
    }

}
