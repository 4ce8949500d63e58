package com.ixvera.cartonfm.events;

import com.ixvera.cartonfm.bean.FMListBean;

public class StartPlayEvent {
    /**
     * Stores the item and the position post as given. Neither the null item nor the post range is
     * checked.
     */
    public StartPlayEvent(FMListBean.DataBean data, int post) {
        this.dataBean = data;
        this.post = post;
    }

    /**
     * 数据
     */
    private FMListBean.DataBean dataBean;
    /**
     * 位置
     */
    private int post;

    public FMListBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(FMListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public int getPost() {
        return post;
    }

    public void setPost(int post) {
        this.post = post;
    }
}
