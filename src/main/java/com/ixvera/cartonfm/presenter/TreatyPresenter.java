/*
 * Asks the server for the agreement configuration of one category and passes the returned data to
 * an agreement view.
 */
package com.ixvera.cartonfm.presenter;

import android.app.Activity;

import com.ixvera.cartonfm.base.IAgreementView;
import com.ixvera.cartonfm.bean.BaseBean;
import com.ixvera.cartonfm.bean.TreatyBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

public class TreatyPresenter {

    private Activity mActivity;

    public TreatyPresenter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The request runs asynchronously with category_id as its only parameter, so the view is
     * called back later and never inside this method.
     */
    public void getConfig(int categoryId, IAgreementView mView) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("/api/v1/5d63befcb25d9"))
                .addParam("category_id", categoryId)
                .build()
                .postAsync(new ICallback<BaseBean<TreatyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<TreatyBean> result) {
                        // The view is called only when the response, its data and the view are all
                        // non-null. An empty reply leaves the view untouched.
                        if (result != null && result.getData() != null) {
                            if (mView != null) {
                                mView.agreementCallBack(result.getData());
                            }
                        }
                    }

                    // The error code and message go nowhere, so the view receives no callback when
                    // the request fails.
                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }
}
