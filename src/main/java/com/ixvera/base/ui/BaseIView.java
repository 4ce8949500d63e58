package com.ixvera.base.ui;

/**
 * View callbacks a presenter drives. PageInfo passes true to finishRefresh and finishLoadMore
 * after data arrives, and false after an error.
 */
public interface BaseIView {

    /**
     * 自定义Toast
     *
     * @param msg 自定义TOast内容
     */
    void toast(String msg);

    /**
     * 设置空页面状态
     */
    void setEmptyViewStatus(int emptyViewStatus);

    /**
     * 显示无网络状态
     */
    void showNoNet();

    /**
     * 隐藏无网络状态
     */
    void hideNoNet();

    /**
     * 显示等待 dialog
     *
     * @param msg 自定义Loading内容
     */
    void showLoading(String msg);

    /**
     * 隐藏等待 dialog
     */
    void hideLoading();

    /**
     * 刷新结束
     */
    void finishRefresh(boolean success);

    /**
     * 没有更多数据
     */
    void finishLoadMoreWithNoMoreData();

    /**
     * 上拉加载结束
     */
    void finishLoadMore(boolean success);
}
