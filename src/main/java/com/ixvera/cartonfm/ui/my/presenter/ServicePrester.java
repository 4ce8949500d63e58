/*
 * Fetches customer-service content for a category id and passes the result to an IView supplied by
 * the caller.
 */
package com.ixvera.cartonfm.ui.my.presenter;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.ServiceBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

public class ServicePrester extends BasePresenter {
    /**客服中心**/
    public  void service(int categoryId,IView<ServiceBean> iView){
        // categoryId is sent unchanged as category_id; success forwards the ServiceBean to getSucc
        // and failure forwards the code and message to getError, with no toast and no change to
        // view state here.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5d63befcb25d9"))//客服中心
                .addParam("category_id",categoryId)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<ServiceBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ServiceBean> response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code,msg);
                    }
                });
    }
}
