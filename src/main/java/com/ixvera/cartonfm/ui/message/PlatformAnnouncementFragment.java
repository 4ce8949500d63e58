/*
 * Paged list of platform announcements on a light grey background, with 15dp spacing around each
 * card. AnnouncementPresenter loads pages into its pageInfo, which feeds the adapter linked in
 * initViewsAndEvents, and the first load waits for lazyInit. Tapping an item opens WebViewActivity
 * with the item's content and title, and tv_setNet reruns the refresh.
 */
package com.ixvera.cartonfm.ui.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixvera.base.ui.WebViewActivity;
import com.ixvera.base.widget.ricyclerview.GridSpacingItemDecoration;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.PlatformAnnouncementAdapter;
import com.ixvera.cartonfm.ui.base.BaseListFragment;
import com.ixvera.cartonfm.ui.message.presenter.AnnouncementPresenter;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PlatformAnnouncementFragment extends BaseListFragment<AnnouncementPresenter> {
    @Override
    protected BaseQuickAdapter getAdapter() {
        return new PlatformAnnouncementAdapter();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        mPresenter.onRefresh();

    }

    @Override
    protected void initViewsAndEvents(View mRootView, Bundle savedInstanceState) {
        super.initViewsAndEvents(mRootView, savedInstanceState);
        // Background behind the list, so the gaps left by the item decoration show this grey.
        flBaseList.setBackgroundColor(Color.parseColor("#F8F8F8"));
        // One column with 15dp converted to pixels for the current screen density. The true flag
        // also puts the spacing on the outer edges.
        mListView.addItemDecoration(new GridSpacingItemDecoration(1, ConvertUtils.dp2px(15), true));
        mPresenter.pageInfo.setAdapter(mAdapter);

        //点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle = new Bundle();
            // The item's content field is sent under the "url" key, so WebViewActivity receives
            // whatever getContent returns as its address.
            mBundle.putString("url", ((PlatformAnnouncementAdapter) mAdapter).getData().get(position).getContent());
            mBundle.putString("title", ((PlatformAnnouncementAdapter) mAdapter).getData().get(position).getTitle());
            openActivity(WebViewActivity.class, mBundle);
        });
    }

    @OnClick(R.id.tv_setNet)
    public void onClick() {
        mPresenter.onRefresh();
    }

    @Override
    public void finishRefresh(boolean success) {
        super.finishRefresh(success);

        // Unlike the notification list, the empty view here is set after the base class has
        // finished the refresh.
        mAdapter.setEmptyView(R.layout.layout_information_view_no_data);
    }

}
