/*
 * Loads hot search terms and reads, adds to and clears the user's search history, handing each
 * result or failure to the caller's view. getSearch and addSearch return at once when no user is
 * logged in, so their views get no callback then. deleteSearch has no such check.
 */
package com.ixvera.cartonfm.ui.comm.presenter;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.SearchBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.HisBean;
import com.ixvera.cartonfm.utils.LoginValid;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

public class SearchPresenter extends BasePresenter {
    /**
     * 获取热门搜索列表
     */
    public void getHot(IView<List<SearchBean>> mView) {
        // Posts with no parameters and forwards the hot term list or the failure.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5fd17a18237fb"))
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<List<SearchBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<SearchBean>> response) {
                        mView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mView.getError(code, msg);

                    }
                });
    }

    /**
     * 获取搜索历史记录
     */
    public void getSearch(IView<List<HisBean>> mView) {
        // Without a login no request is made and the view is never called.
        if(!LoginValid.Companion.isLogin()){
            return;
        }
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5f437bc1641c8"))
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<List<HisBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<HisBean>> response) {
                        mView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mView.getError(code, msg);

                    }
                });
    }

    /**
     * 添加搜索历史记录
     */
    public void addSearch(String historyContent, IView mView) {
        // Same login gate as getSearch.
        if(!LoginValid.Companion.isLogin()){
            return;
        }
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5f4363d2ea4ef"))
                .addParam("historyContent",historyContent)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        // The view is optional here, so a null view makes this call fire and
                        // forget.
                        if (null!=mView){
                            mView.getSucc(response.data);
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (null!=mView){
                            mView.getError(code, msg);
                        }
                    }
                });
    }

    /**
     * 删除搜索历史记录
     */
    public void deleteSearch(IView mView) {
        // No login check and no parameters; the view receives response.data or the failure.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5f4379c2635d7"))
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        mView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mView.getError(code, msg);

                    }
                });
    }

}
