/*
 * Shows a paged help list through HelpPresenter and opens a tapped entry in WebViewActivity. A tap
 * fetches that entry's detail by id and passes its body and title as bundle extras. The adapter is
 * attached to the presenter's pageInfo before the first refresh, and tv_setNet reruns that
 * refresh.
 */
package com.ixvera.cartonfm.ui.my;

import android.os.Bundle;

import butterknife.OnClick;

import com.ixvera.base.ui.WebViewActivity;
import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.HelpAdapter;
import com.ixvera.cartonfm.bean.HelpBean;
import com.ixvera.cartonfm.bean.HelpDetBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseListActivity;
import com.ixvera.cartonfm.ui.my.presenter.HelpPresenter;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HelpActivity extends BaseListActivity<HelpPresenter> {

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("使用帮助");
    }

    @OnClick(R.id.tv_setNet)
    public void onClickNet() {
        mPresenter.onRefresh();
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        if (!NetworkUtils.isConnected()) {
            toast("网络错误，请检查网络是否连接");
        }
        // The item at the tapped position is cast to HelpBean.DataBean, so the adapter's data must
        // hold only that type or the cast throws.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HelpBean.DataBean dataBean = (HelpBean.DataBean) mAdapter.getData().get(position);
            mPresenter.helpDet(dataBean.getId(), new IView<HelpDetBean>() {
                @Override
                public void getSucc(HelpDetBean helpDetBean) {
                    Bundle bundle = new Bundle();
                    // The detail body is passed under the "url" key and the detail title under
                    // "title".
                    bundle.putString("url", helpDetBean.getBody());
                    bundle.putString("title", helpDetBean.getTitle());
                    openActivity(WebViewActivity.class, bundle);
                }

                @Override
                public void getError(int code, String msg) {

                }
            });
        });
        // Attached before the first refresh so loaded pages fill this adapter.
        mPresenter.pageInfo.setAdapter(mAdapter);
        mPresenter.onRefresh();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new HelpAdapter();
    }
}
