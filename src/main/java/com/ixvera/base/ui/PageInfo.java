/*
 * Tracks the page number of a paged list and routes each loaded page to a list adapter and to the
 * view's refresh or load-more indicators. Callers reset or advance page before a request, then
 * report the outcome with addData or addError. Both use isFirstPage to choose between refresh and
 * load-more handling. The adapter and the view are held weakly, and every use first checks that
 * they still exist.
 */
package com.ixvera.base.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

public class PageInfo {
    public int page = 1;
    public int size = 10;
    private WeakReference<BaseQuickAdapter> pageAdapter;
    private WeakReference<BaseIView> mBaseView;


    public PageInfo(WeakReference<BaseIView> mBaseView) {
        this.mBaseView = mBaseView;
    }

    public boolean isFirstPage() {
        return page == 1;
    }

    public void nextPage() {
        page += 1;
    }

    public void reset() {
        page = 1;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.pageAdapter = new WeakReference<BaseQuickAdapter>(adapter);
    }

    /**
     * Example: on page 1, a list of 10 replaces the adapter's data and ends the refresh; on page
     * 2, an empty list appends nothing, ends the load-more and then reports that there is no more
     * data.
     */
    public void addData(Collection<Object> objects) {
        if (objects == null) {
            // Turning null into an empty list lets the code below treat it as a page with no
            // items.
            objects = new ArrayList<>();
        }
        if (isFirstPage()) {
            if (null != mBaseView && null != mBaseView.get()) {
                mBaseView.get().finishRefresh(true);
            }
            if (null != pageAdapter && null != pageAdapter.get()) {
                pageAdapter.get().setList(objects);
            }
        } else {
            if (null != mBaseView && null != mBaseView.get()) {
                mBaseView.get().finishLoadMore(true);
            }
            if (null != pageAdapter && null != pageAdapter.get()) {
                if (!objects.isEmpty()) {
                    pageAdapter.get().addData(objects);
                }
            }
        }
        if (isFinish(objects)) {
            if (null != mBaseView && null != mBaseView.get()) {
                mBaseView.get().finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void addError() {
        if (isFirstPage()) {
            if (null != mBaseView && null != mBaseView.get()) {
                mBaseView.get().finishRefresh(false);
            }
        } else {
            if (null != mBaseView && null != mBaseView.get()) {
                mBaseView.get().finishLoadMore(false);
            }
        }
    }

    /**
     * Only an empty page counts as the end; a page shorter than size, such as 3 of 10, does not.
     */
    public boolean isFinish(Collection<Object> objects) {
        if (objects == null || objects.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

}
