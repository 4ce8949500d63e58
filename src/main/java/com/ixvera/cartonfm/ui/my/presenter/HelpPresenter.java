/*
 * Loads the help-center article list page by page and fetches one article's details by id. help
 * feeds the shared pageInfo and the view's no-network state and is driven by onRefresh and
 * onLoadMore, while helpDet reports only to the IView passed in and never touches pageInfo.
 */
package com.ixvera.cartonfm.ui.my.presenter;

import com.ixvera.base.ui.BaseIView;
import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.HelpBean;
import com.ixvera.cartonfm.bean.HelpDetBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Collection;

public class HelpPresenter extends BasePresenter {

    public HelpPresenter(BaseIView iView) {
        super(iView);
    }
    /**
     * 帮助中心
     */
    public void help() {
        // Every call sends the same fixed category_id 4 and type 2, with pageInfo's page.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5d648c8d37977"))//帮助中心
                .addParam("category_id",4)
                .addParam("type",2)
                .addParam("page",pageInfo.page)
                .build().postAsync(true, new MyCallback<MyBaseResponse<HelpBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<HelpBean> response) {
                // hideNoNet runs on every success, so a no-network view left from an earlier
                // first-page failure is cleared once data arrives.
                mBaseView.get().hideNoNet();
                pageInfo.addData((Collection) response.data.getData());

            }

            @Override
            public void onFail(int code, String msg) {
                // -1000: no network
                if (pageInfo.isFirstPage() && code == -1000) {
                    mBaseView.get().showNoNet();
                }
                ToastUtils.showShort(msg);
                pageInfo.addError();
            }

        });
    }
    /**帮助详情**/
    public  void helpDet(String id,IView<HelpDetBean> iView){
        // The id string is sent as given; the result and any failure go to the caller's IView
        // rather than to pageInfo.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5d64a46459991"))//帮助详情
                .addParam("id",id)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<HelpDetBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HelpDetBean> response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code,msg);
                    }
                });
    }
    @Override
    public void onRefresh() {
        // help always sends category 4 and type 2, so refresh and load-more differ only in the
        // page value that the inherited step leaves in pageInfo.
        super.onRefresh();
        help();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        help();
    }

}
