/*
 * Builds a two-page screen with a tab strip over a ViewPager that holds MyFansFragment and
 * MyFollowFragment. Tab taps and page swipes both call setChosed on the tab adapter, so the
 * highlighted tab and the shown page stay matched. The start page comes from the "pos" extra and
 * is applied only after the pager adapter is set. The base title bar is hidden, and rlTitle is
 * pushed down by the status bar height in its place.
 */
package com.ixvera.cartonfm.ui.my;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.ui.BaseFragmentAdapter;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.HomeTipAdapter;
import com.ixvera.cartonfm.bean.HomeTopBean;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.my.fragment.MyFansFragment;
import com.ixvera.cartonfm.ui.my.fragment.MyFollowFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity {

    private BaseFragmentAdapter mFragmentAdapter;
    private HomeTipAdapter mHomeTipAdapter;
    @BindView(R.id.rcv_home_tab)
    RecyclerView rcvHomeTab;
    @BindView(R.id.home_tab_pager)
    ViewPager vpContent;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private List<HomeTopBean> mTabNames = new ArrayList<>();
    /**
     * Start page index from the launching bundle. 0 shows the fans page and 1 the follow page,
     * matching the order in which initVP adds the fragments.
     */
    private int pos;

    @Override
    protected void getBundleData(Bundle extras) {
        super.getBundleData(extras);
        // Bundle.getInt gives 0 when "pos" is absent, but extras itself must not be null here.
        pos = extras.getInt("pos");
    }

    @Override
    protected boolean isHideTitle() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The cast requires rlTitle's parent to be a LinearLayout; with any other parent it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        rlTitle.setLayoutParams(layoutParams);
        rlvTipData();
        rlvTipAdapter();
        // Tab data and adapter are built before the pager, since the page listener calls into
        // mHomeTipAdapter.
        initVP();
        // Runs after initVP because setCurrentItem needs the pager's adapter; for pos 1 the page
        // listener then moves the tab highlight to match.
        vpContent.setCurrentItem(pos);
    }

    private void rlvTipData() {
        // Tab order must match the fragment order in initVP, since the same position indexes both.
        mTabNames.add(new HomeTopBean("我的粉丝", true));
        mTabNames.add(new HomeTopBean("我的关注", false));
    }

    private void rlvTipAdapter() {
        mHomeTipAdapter = new HomeTipAdapter(mActivity, true);
        mHomeTipAdapter.setMatch(true);
        mHomeTipAdapter.setOnClickListener(position -> {
            mHomeTipAdapter.setChosed(position);
            vpContent.setCurrentItem(position);
        });
        rcvHomeTab.setAdapter(mHomeTipAdapter);
        mHomeTipAdapter.setList(mTabNames);
    }

    private void initVP() {
        mFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
        mFragmentAdapter.add(new MyFansFragment());
        mFragmentAdapter.add(new MyFollowFragment());
        vpContent.setAdapter(mFragmentAdapter);
        // The limit equals the page count, two, so both fragments stay alive when switching.
        vpContent.setOffscreenPageLimit(mFragmentAdapter.getCount());
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step after swipes as well as tab taps, and scrolls the
                // chosen tab into view.
                mHomeTipAdapter.setChosed(position);
                rcvHomeTab.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
