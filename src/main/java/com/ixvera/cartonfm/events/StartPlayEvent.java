package com.ixvera.cartonfm.events;

import com.ixvera.cartonfm.bean.FMListBean;

public class StartPlayEvent {
    /**
     * Stores the item and the position as given. Neither the null item nor the position range is
     * checked.
     */
    public StartPlayEvent(FMListBean.DataBean data, int position) {
        this.dataBean = data;
        this.position = position;
    }

    /**
     * 数据
     */
    private FMListBean.DataBean dataBean;
    /**
     * 位置
     */
    private int position;

    public FMListBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(FMListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
