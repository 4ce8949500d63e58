/*
 * Carries an item and an int progress in public fields, both stored unchecked.
 */
package com.ixvera.cartonfm.events;

import com.ixvera.cartonfm.bean.FMListBean;

public class VideoPlayEvent {
    public VideoPlayEvent(FMListBean.DataBean dataBean,int progress) {
        this.dataBean=dataBean;
        this.progress=progress;
    }
    public FMListBean.DataBean dataBean;
    public int progress;
}
