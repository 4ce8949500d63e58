/*
 * Loads the current user's follower list page by page and sends a follow or unfollow request for a
 * given user id. Paged loading runs through myFans, which onRefresh and onLoadMore call after
 * their inherited step; results land in the shared pageInfo, and the bound view's empty-view and
 * no-network states change around each request. The follow call leaves pageInfo alone and reports
 * only to the IView passed in.
 */
package com.ixvera.cartonfm.ui.my.presenter;

import com.ixvera.base.ui.BaseIView;
import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.FansBean;
import com.ixvera.cartonfm.bean.FollowResultBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Collection;

public class FansPresenter extends BasePresenter {

    /**
     * Search text and filter value sent with every myFans request; callers set them before a
     * refresh, and they stay the same for every later page.
     */
    public String keyword;
    public int type;

    public FansPresenter() {

    }

    public FansPresenter(BaseIView iView) {
        super(iView);
    }

    public void myFans() {
        // Status 0 is set before the request leaves and is replaced by 1 on success or 2 on
        // failure, so the view always shows the state of the latest request.
        mBaseView.get().setEmptyViewStatus(0);
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f62df149f9e"))//我的粉丝
                .addParam("keyword", keyword)
                .addParam("type", type)
                .addParam("page", pageInfo.page)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<FansBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FansBean> response) {
                        mBaseView.get().hideNoNet();
                        mBaseView.get().setEmptyViewStatus(1);
                        // Only the inner list of the FansBean goes to pageInfo, not the wrapper.
                        pageInfo.addData((Collection) response.data.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // -1000: no network
                        if (pageInfo.isFirstPage() && code == -1000){
                            mBaseView.get().showNoNet();
                        }
                        mBaseView.get().setEmptyViewStatus(2);
                        pageInfo.addError();
                        ToastUtils.showShort(msg);
                    }
                });

    }

    /**
     * 关注/取消关注
     */
    public void follow(String userId, IView<FollowResultBean> iView) {
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f62dbca0a56"))//关注
                .addParam("user_id", userId)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<FollowResultBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FollowResultBean> response) {
                        // The result goes only to the IView given here, so the follower list is
                        // not reloaded after a follow.
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The inherited step runs first, so any paging state it changes is in place before myFans
        // reads pageInfo.page.
        super.onRefresh();
        myFans();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        myFans();
    }
}
