/*
 * Bundles a list of items with its paging info; the constructor routes both through the public
 * setters, so either can be replaced later.
 */
package com.ixvera.cartonfm.events;

import com.ixvera.base.ui.PageInfo;
import com.ixvera.cartonfm.bean.FMListBean;

import java.util.List;

/**
 * 获取数据成功
 */
public class GetSuccEvent {
    /**
     * Neither argument is checked, so a null list or page info reaches receivers as given.
     */
    public GetSuccEvent(List<FMListBean.DataBean> data, PageInfo pageInfo) {
       setData(data);
       setPageInfo(pageInfo);
    }

    /**
     * 数据列表
     */
    private List<FMListBean.DataBean> data;
    /**
     * 分页信息
     */
    private PageInfo pageInfo;

    public List<FMListBean.DataBean> getData() {
        return data;
    }

    public void setData(List<FMListBean.DataBean> data) {
        this.data = data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
