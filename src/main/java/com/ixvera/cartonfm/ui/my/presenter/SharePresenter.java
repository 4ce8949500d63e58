/*
 * Requests the share data for one video and returns it through an IView supplied by the caller.
 */
package com.ixvera.cartonfm.ui.my.presenter;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.ShareBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

public class SharePresenter extends BasePresenter {

    public void shareInfo(String videoId,IView<ShareBean> iView){
        // The video id goes out as video_id; the decoded ShareBean reaches getSucc and a failure's
        // code and message reach getError, and nothing is cached here, so each share action makes
        // a fresh request.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5fe465c1a1967"))//分享数据
                .addParam("video_id",videoId)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<ShareBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ShareBean> response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code,msg);
                    }
                });
    }

}
