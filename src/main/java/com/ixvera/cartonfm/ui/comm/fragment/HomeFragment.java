/*
 * Builds the home screen's tabs and pages from a category list fetched through FMListPresenter.
 * Two fixed tabs, "推荐" and "热门", come first, followed by one tab per fetched category, and each
 * tab is paired by index with an FMListFragment of Type.Home. On success or failure, the fetch
 * callback rebuilds the tab list, the tab adapter and the pager in that order, and it shows or
 * hides the no-network bar. Tapping the retry view runs the same fetch again. Null checks on bound
 * views cover callbacks that arrive after the views are unbound.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.ui.BaseFragmentAdapter;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.HomeTipAdapter;
import com.ixvera.cartonfm.bean.HomeTopBean;
import com.ixvera.cartonfm.bean.TypeListBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseFragment;
import com.ixvera.cartonfm.ui.comm.SearchActivity;
import com.ixvera.cartonfm.ui.comm.presenter.FMListPresenter;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<FMListPresenter> {

    @BindView(R.id.rcv_home_tab)
    RecyclerView rcvHomeTab;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.home_tab_pager)
    ViewPager vpContent;
    @BindView(R.id.ll_net)
    LinearLayout llNet;
    private HomeTipAdapter mHomeTipAdapter;
    private BaseFragmentAdapter mFragmentAdapter;
    private List<HomeTopBean> mTabNames = new ArrayList<>();
    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The no-network bar's first state comes from the current connection; the fetch result can
        // change it later.
        llNet.setVisibility(NetworkUtils.isConnected() ? View.GONE : View.VISIBLE);

        //沉浸式
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) rcvHomeTab.getLayoutParams();
        // Moves the tab strip below the status bar; the cast requires the strip's parent to be a
        // LinearLayout.
        layoutparams.topMargin = ImmersionBar.getStatusBarHeight(this);
        rcvHomeTab.setLayoutParams(layoutparams);

        getData();
        vpContent.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    private void getData() {
        mPresenter.getTypeList(new IView<List<TypeListBean>>() {
            @Override
            public void getSucc(List<TypeListBean> data) {
                // Hides the no-network bar, then builds the tab list, the adapter that takes it,
                // and the pager, whose page listener uses mHomeTipAdapter.
                hideNoNet();
                //处理数据
                rlvTipData(data);
                rlvTipAdapter();
                initVP(data);
            }

            @Override
            public void getError(int code, String msg) {
                // Only code -1000 shows the no-network bar. Any error still builds the two fixed
                // tabs and pages with no category pages.
                if (code == -1000) {
                    showNoNet();
                }
                rlvTipData(new ArrayList<>());
                rlvTipAdapter();
                initVP(new ArrayList<>());
            }
        });
    }

    @Override
    public void showNoNet() {
        // llNet is null once views are unbound, and the fetch callback can land after that.
        if (llNet != null) {
            llNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoNet() {
        if (llNet != null) {
            llNet.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_search, R.id.tv_setNet})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            openActivity(SearchActivity.class);
        } else if (v.getId() == R.id.tv_setNet) {
            // Retry fetches again, and a success rebuilds the tabs and the pager from scratch.
            getData();
        }
    }


    private void rlvTipData(List<TypeListBean> data) {
        // Cleared first so a refetch does not stack tabs. The fixed tabs are both inserted at 0,
        // the later one landing first, giving "推荐", "热门", then categories in fetch order; for
        // example, 3 categories make 5 tabs.
        mTabNames.clear();
        for (TypeListBean bean : data) {
            mTabNames.add(new HomeTopBean(bean.getCate_name(), false));
        }
        mTabNames.add(0, new HomeTopBean("热门", false));
        mTabNames.add(0, new HomeTopBean("推荐", true));
    }

    private void initVP(List<TypeListBean> data) {
        // Like the tab strip, a fetch result that arrives after unbind has no pager to fill.
        if (vpContent == null) {
            return;
        }
        mFragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager());
        mFragmentAdapter.add(new FMListFragment(FMListFragment.Type.Home, "推荐"));
        mFragmentAdapter.add(new FMListFragment(FMListFragment.Type.Home, "热门"));
        // Pages 0 and 1 take the fixed labels and the rest take category ids, so page i matches
        // tab i built in rlvTipData.
        for (TypeListBean bean : data) {
            mFragmentAdapter.add(new FMListFragment(FMListFragment.Type.Home, bean.getId()));
        }
        vpContent.setAdapter(mFragmentAdapter);
        // Every page, fixed and fetched, is kept alive off screen.
        vpContent.setOffscreenPageLimit(mFragmentAdapter.getCount());
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab highlight and scrolls the strip so the chosen tab is
                // visible.
                mHomeTipAdapter.setChosed(position);
                rcvHomeTab.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    private void rlvTipAdapter() {
        mHomeTipAdapter = new HomeTipAdapter(mActivity, true);
        mHomeTipAdapter.setAutoSize(true);
        mHomeTipAdapter.setOnClickListener(position -> {
            mHomeTipAdapter.setChosed(position);
            vpContent.setCurrentItem(position);
        });
        // The strip may be gone if the fetch finishes after unbind; the adapter still receives the
        // tab list.
        if (rcvHomeTab != null) {
            rcvHomeTab.setAdapter(mHomeTipAdapter);
        }
        if (mHomeTipAdapter != null) {
            mHomeTipAdapter.setList(mTabNames);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
    }
}
