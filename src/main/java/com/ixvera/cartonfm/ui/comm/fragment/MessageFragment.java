/*
 * Shows two message pages, PlatformAnnouncementFragment and NotifyMessageFragment, in a pager
 * under a two-tab strip, and loads no data of its own. Tab taps move the pager and swipes move the
 * tab highlight, so both stay on the same index.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.base.ui.BaseFragmentAdapter;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.HomeTipAdapter;
import com.ixvera.cartonfm.bean.HomeTopBean;
import com.ixvera.cartonfm.ui.base.BaseFragment;
import com.ixvera.cartonfm.ui.message.NotifyMessageFragment;
import com.ixvera.cartonfm.ui.message.PlatformAnnouncementFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.rcv_home_tab)
    RecyclerView rcvHomeTab;
    @BindView(R.id.home_tab_pager)
    ViewPager vpContent;
    private HomeTipAdapter mHomeTipAdapter;
    private BaseFragmentAdapter mFragmentAdapter;
    private List<HomeTopBean> mTabNames = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        //沉浸式
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) rcvHomeTab.getLayoutParams();
        // Pushes the tab strip below the status bar; the cast requires the strip's parent to be a
        // LinearLayout.
        layoutparams.topMargin = ImmersionBar.getStatusBarHeight(this);
        rcvHomeTab.setLayoutParams(layoutparams);
        // The tab list is filled before the adapter takes it, and the adapter must exist before
        // initVP's page listener can call setChosed on it.
        rlvTipData();
        rlvTipAdapter();
        initVP();
        vpContent.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    private void rlvTipData() {
        // Tab order must match initVP: index 0 PlatformAnnouncementFragment, index 1
        // NotifyMessageFragment. Only the first tab starts chosen. Cleared first, since a view made
        // again runs this again on the kept list.
        mTabNames.clear();
        mTabNames.add(new HomeTopBean("系统消息", true));
        mTabNames.add(new HomeTopBean("回复我的", false));
    }

    private void rlvTipAdapter() {
        mHomeTipAdapter = new HomeTipAdapter(mActivity, true);
        mHomeTipAdapter.setMatch(true);
        // A tap highlights the tab and moves the pager, which then fires onPageSelected for the
        // same position.
        mHomeTipAdapter.setOnClickListener(position -> {
            mHomeTipAdapter.setChosed(position);
            vpContent.setCurrentItem(position);
        });
        rcvHomeTab.setAdapter(mHomeTipAdapter);
        mHomeTipAdapter.setList(mTabNames);
    }

    private void initVP() {
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        mFragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager());
        mFragmentAdapter.add(new PlatformAnnouncementFragment());
        mFragmentAdapter.add(new NotifyMessageFragment());
        vpContent.setAdapter(mFragmentAdapter);
        // A limit equal to the page count, here 2, keeps both message pages alive when switching
        // tabs.
        vpContent.setOffscreenPageLimit(mFragmentAdapter.getCount());
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Follows a swipe by moving the highlight and scrolling the strip to the new tab.
                mHomeTipAdapter.setChosed(position);
                rcvHomeTab.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

}
