/*
 * Fetches notification message pages for NotifyMessageFragment. Paging follows the same path as
 * the announcement presenter: the base presenter adjusts pageInfo, then getInteractiveList posts
 * the current page and reports success or failure back into pageInfo. Each successful response
 * also posts a MessageNumRefresh event on the default EventBus. A missing payload is treated as an
 * empty page.
 */
package com.ixvera.cartonfm.ui.message.presenter;

import com.ixvera.base.ui.BaseIView;
import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.NotifyMessageBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.events.MessageNumRefresh;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter extends BasePresenter {

    public MessagePresenter(BaseIView baseIView) {
        super(baseIView);
    }

    public void getInteractiveList() {
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f54f44c4c70"))
                .addParam("page", pageInfo.page)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<NotifyMessageBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<NotifyMessageBean> data) {
                        mBaseView.get().hideNoNet();
                        // Posted on every successful response, before the payload is checked, so
                        // subscribers are notified even when the page is empty.
                        EventBus.getDefault().post(new MessageNumRefresh());
                        // If the response, its data or its list is null, an empty list is added
                        // instead, so pageInfo still gets a result for this page.
                        if (data!=null&&data.data!=null&&data.data.getData()!=null){
                            pageInfo.addData((Collection) data.data.getData());
                        }else {
                            pageInfo.addData(new ArrayList<>());
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A -1000 failure on the first page swaps in the no-network view. On later
                        // pages the failure only records an error in pageInfo and shows the
                        // message as a toast.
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
        // The base refresh runs before the request, so getInteractiveList sends the page number
        // set by that refresh.
        super.onRefresh();
        getInteractiveList();
    }

    @Override
    public void onLoadMore() {
        // The base load-more runs first, so the request carries the page number it leaves in
        // pageInfo.
        super.onLoadMore();
        getInteractiveList();
    }
}
