/*
 * Fetches announcement pages for PlatformAnnouncementFragment. onRefresh and onLoadMore let the
 * base presenter update its paging state first, then call getInteractiveList. That method sends
 * pageInfo.page with msgtype 1 and passes the result or the failure back into pageInfo. A failure
 * on the first page with code -1000 also switches the view to its no-network state.
 */
package com.ixvera.cartonfm.ui.message.presenter;

import com.ixvera.base.ui.BaseIView;
import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.PlatformAnnouncementBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Collection;

public class AnnouncementPresenter extends BasePresenter {

    public AnnouncementPresenter(BaseIView baseIView) {
        super(baseIView);
    }

    public void getInteractiveList() {
        // The request is posted asynchronously from the top activity and carries the current page
        // number plus msgtype 1.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5cc56966e9287"))
                .addParam("page", pageInfo.page)
                .addParam("msgtype", 1)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<PlatformAnnouncementBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<PlatformAnnouncementBean> data) {
                        mBaseView.get().hideNoNet();
                        // Hides any no-network view and appends the returned list to pageInfo,
                        // which pushes it to the linked adapter.
                        pageInfo.addData((Collection) data.data.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only a first-page failure with code -1000 shows the no-network view. The
                        // same code on page 2 just records the error and shows the toast.
                        if (pageInfo.isFirstPage() && code == -1000) {
                            mBaseView.get().showNoNet();
                        }
                        pageInfo.addError();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first, so the request reads the page number it leaves in pageInfo.
        super.onRefresh();
        getInteractiveList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getInteractiveList();
    }
}
