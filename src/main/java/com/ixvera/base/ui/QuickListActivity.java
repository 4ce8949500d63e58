/*
 * A base activity for one list that can be refreshed and paged. It binds the views of
 * base_list_layout and installs the subclass layout manager and adapter. Pull-to-refresh and
 * load-more gestures are routed to the presenter's onRefresh and onLoadMore. The presenter ends
 * each gesture through the finish callbacks of BaseIView. During a refresh, load-more stays off
 * until finishRefresh turns it back on.
 */
package com.ixvera.base.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.R;
import com.ixvera.base.R2;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class QuickListActivity<P extends BasePresenter> extends QuickActivity<P> {
    @BindView(R2.id.list_view)
    RecyclerView mListView;
    @BindView(R2.id.swipeLayout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R2.id.fy_title)
    FrameLayout fyTitle;
    @BindView(R2.id.cy_content)
    ConstraintLayout cyContent;
    @BindView(R2.id.fl_base_list)
    FrameLayout flBaseList;
    @BindView(R2.id.ll_net)
    LinearLayout llNet;
    /**
     * This placeholder adapter is replaced by getAdapter in initViewsAndEvents before the list
     * uses it.
     */
    protected BaseQuickAdapter mAdapter = new BaseBinderAdapter();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.base_list_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The views must already be bound here, since the layout manager and adapter are set on
        // mListView.
        mListView.setLayoutManager(getLayoutManager());
        mAdapter = getAdapter();
        mListView.setAdapter(mAdapter);
        if (isRefresh()) {
            initRefreshLayout();
        } else {
            // The load-more flag set here is overwritten by the isLoadMore branch below, so only
            // refresh is actually decided here.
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
        return new LinearLayoutManager(this);
    }

    public boolean isLoadMore() {
        return true;
    }

    public boolean isRefresh() {
        return true;
    }

    /**
     * 获取Adapter
     *
     * @return 子类Adapter
     */
    protected abstract BaseQuickAdapter getAdapter();

    protected void initRefreshLayout() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turning load-more off stops a page load from running during a refresh;
                // finishRefresh turns it back on.
                mSwipeLayout.setEnableLoadMore(false);
                if (mPresenter != null) {
                    mPresenter.onRefresh();
                }
            }
        });
    }

    @Override
    public void finishRefresh(boolean isSuccess) {
        // Load-more is turned back on only when the subclass allows it, matching the choice made
        // in initViewsAndEvents.
        if (isLoadMore()) {
            mSwipeLayout.setEnableLoadMore(true);
        }
        mSwipeLayout.finishRefresh(isSuccess);
    }

    protected void initLoadMore() {
        mSwipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.onLoadMore();
                }
            }
        });
        // A list shorter than the screen does not trigger load-more, and reaching the end triggers
        // it without a pull.
        mSwipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSwipeLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public void finishLoadMore(boolean isSuccess) {
        mSwipeLayout.finishLoadMore(isSuccess);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mSwipeLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showNoNet() {
        // The null check covers calls made after the bindings have been cleared, when llNet is
        // null.
        if (llNet != null) {
            llNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoNet() {
        if (llNet != null) {
            llNet.setVisibility(View.GONE);
        }
    }
}
