/*
 * Carries one item to receivers; the constructor stores the reference as given, null included, and
 * the public setter can swap it afterwards.
 */
package com.ixvera.cartonfm.events;

import com.ixvera.cartonfm.bean.FMListBean;

/**
 * 跳转播放页面
 */
public class PlayViewEvent {

    public PlayViewEvent(FMListBean.DataBean data) {
        this.dataBean = data;
    }

    /**
     * 数据
     */
    private FMListBean.DataBean dataBean;

    public FMListBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(FMListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
