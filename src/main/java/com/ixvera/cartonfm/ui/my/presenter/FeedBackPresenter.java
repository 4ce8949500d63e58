/*
 * Submits a feedback entry made of text, an image reference and contact details, and loads the
 * user's earlier feedback records page by page. Record loading goes through feedBackRecord, which
 * onRefresh and onLoadMore trigger after their inherited step, and it writes into the shared
 * pageInfo. Submission bypasses pageInfo and reports straight to the IView given by the caller.
 */
package com.ixvera.cartonfm.ui.my.presenter;

import com.ixvera.base.ui.BaseIView;
import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.ReedBackBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Collection;
import java.util.List;

public class FeedBackPresenter extends BasePresenter {

    public FeedBackPresenter(BaseIView iView) {
        super(iView);
    }
    /**
     * Each argument is sent unchanged under its own parameter name; the raw response data goes to
     * getSucc and a failure goes to getError, with no toast here, so the caller decides what to
     * show.
     */
    public void feedBack(String body, String thumb, String contact, IView iView){
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5cc3f28296cf0"))//意见反馈
                .addParam("body",body)
                .addParam("thumb",thumb)
                .addParam("contact",contact)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code,msg);
                    }
                });
    }
    //反馈记录
    public void feedBackRecord(){
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5cb97ad30ea88"))//我的反馈
                .addParam("page",pageInfo.page)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<List<ReedBackBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<ReedBackBean>> response) {
                        mBaseView.get().hideNoNet();
                        // Here response.data is the list itself, not a wrapper.
                        pageInfo.addData((Collection) response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // -1000: no network
                        if (pageInfo.isFirstPage()&&code==-1000) {
                            mBaseView.get().showNoNet();
                        }
                        // No empty-view status is set in this presenter; only the no-network view,
                        // the toast and pageInfo's error state react to a failure.
                        ToastUtils.showShort(msg);
                        pageInfo.addError();
                    }
                });
    }
    @Override
    public void onRefresh() {
        // The inherited step runs before the request, so pageInfo.page is read after any change
        // that step makes.
        super.onRefresh();
        feedBackRecord();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        feedBackRecord();
    }
}
