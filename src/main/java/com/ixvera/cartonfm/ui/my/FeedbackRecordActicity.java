/*
 * Lists the user's past feedback using BaseListActivity's adapter and FeedBackPresenter's paging.
 * The adapter is handed to the presenter's pageInfo before the first refresh so loaded pages land
 * in this list. A tap on the tv_setNet view reruns that refresh.
 */
package com.ixvera.cartonfm.ui.my;

import butterknife.OnClick;

import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.FeedbackRecordAdapter;
import com.ixvera.cartonfm.ui.base.BaseListActivity;
import com.ixvera.cartonfm.ui.my.presenter.FeedBackPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class FeedbackRecordActicity extends BaseListActivity<FeedBackPresenter> {

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("反馈记录");
    }

    @OnClick(R.id.tv_setNet)
    public void onClickNet() {
        mPresenter.onRefresh();
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Set before the first refresh so the presenter's page data targets this adapter.
        mPresenter.pageInfo.setAdapter(mAdapter);
        mPresenter.onRefresh();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new FeedbackRecordAdapter();
    }

    @Override
    public void finishRefresh(boolean success) {
        super.finishRefresh(success);
        // Sets the no-data layout after every refresh, whether or not it succeeded, so an empty
        // result shows it.
        mAdapter.setEmptyView(R.layout.layout_information_view_no_data);
    }
}
