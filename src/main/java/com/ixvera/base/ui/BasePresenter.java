/*
 * Base class for presenters. It holds the view through a WeakReference, which does not keep the
 * view from being garbage-collected, and forwards loading and toast calls only while that view is
 * still reachable. It owns a PageInfo that shares the same view reference. onRefresh and
 * onLoadMore move its page number before a subclass loads data.
 */
package com.ixvera.base.ui;

import java.lang.ref.WeakReference;

public abstract class BasePresenter {
    protected WeakReference<BaseIView> mBaseView;

    public PageInfo pageInfo;

    public BasePresenter() {
        // mBaseView is still null here, so this PageInfo gets no view and skips its refresh and
        // load-more callbacks.
        pageInfo = new PageInfo(mBaseView);
    }

    public BasePresenter(BaseIView mBaseView) {
        this.mBaseView = new WeakReference<>(mBaseView);
        pageInfo = new PageInfo(this.mBaseView);
    }

    public void onRefresh() {
        pageInfo.reset();
    }

    public void onLoadMore() {
        pageInfo.nextPage();
    }

    protected void showLoading() {
        if (null != mBaseView && null != mBaseView.get()) {
            mBaseView.get().showLoading(null);
        }
    }

    protected void showLoading(String msg) {
        if (null != mBaseView && null != mBaseView.get()) {
            mBaseView.get().showLoading(msg);
        }
    }

    protected void hideLoading() {
        if (null != mBaseView && null != mBaseView.get()) {
            mBaseView.get().hideLoading();
        }
    }

    protected void toast(String msg) {
        if (null != mBaseView && null != mBaseView.get()) {
            mBaseView.get().toast(msg);
        }
    }
}
