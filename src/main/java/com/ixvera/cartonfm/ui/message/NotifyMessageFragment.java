/*
 * Paged list of notification messages. MessagePresenter loads pages into its pageInfo, which feeds
 * the adapter linked in initViewsAndEvents, and the first load is deferred until lazyInit. Tapping
 * a row opens MainActivity with that row's target and comment ids, and the tv_setNet view reruns
 * the refresh.
 */
package com.ixvera.cartonfm.ui.message;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.NotifyMessageAdapter;
import com.ixvera.cartonfm.ui.base.BaseListFragment;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.ui.message.presenter.MessagePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class NotifyMessageFragment extends BaseListFragment<MessagePresenter> {
    @Override
    protected BaseQuickAdapter getAdapter() {
        return new NotifyMessageAdapter();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        mPresenter.onRefresh();

    }

    @Override
    protected void initViewsAndEvents(View mRootView, Bundle savedInstanceState) {
        super.initViewsAndEvents(mRootView, savedInstanceState);
        // Linking the adapter lets the pages delivered to pageInfo by the presenter's callbacks
        // show up in this list.
        mPresenter.pageInfo.setAdapter(mAdapter);

        //点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle = new Bundle();
            // The row's target id travels under the key "addVideoId", and its comment id under
            // "comment_id".
            mBundle.putString("addVideoId", ((NotifyMessageAdapter) mAdapter).getData().get(position).getTarget_id());
            mBundle.putString("comment_id", ((NotifyMessageAdapter) mAdapter).getData().get(position).getComment_id());
            openActivity(MainActivity.class, mBundle);
        });
    }

    @OnClick(R.id.tv_setNet)
    public void onClick() {
        mPresenter.onRefresh();
    }

    @Override
    public void finishRefresh(boolean success) {
        // The empty view is set before the base class finishes the refresh, and it is set again on
        // every refresh.
        mAdapter.setEmptyView(R.layout.layout_information_view_no_data);
        super.finishRefresh(success);
    }
}
