/*
 * Fetches a single integer count from the server and hands it, or the failure code and message, to
 * the caller's view; the class has no state of its own.
 */
package com.ixvera.cartonfm.ui.comm.presenter;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

public class MainPresenter extends BasePresenter {

    public void messgeNum(IView<Integer> mView) {
        // Posts with no parameters; response.data is passed unchanged, so a missing value reaches
        // the view as null.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5ff58503a5ab7"))
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<Integer> response) {
                        mView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mView.getError(code, msg);
                    }
                });
    }
}
