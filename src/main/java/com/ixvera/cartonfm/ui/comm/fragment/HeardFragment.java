/*
 * Shows two FMListFragment pages, one of Type.Redcord and one of Type.Zan, under a two-tab strip,
 * and adds an edit mode with select-all and delete over the visible page. The text of tvEdit holds
 * the edit-mode state: "编辑" means browsing and "完成" means editing. onClick, the page listener and
 * the CompleteEdit subscriber all read that text. Each action reaches the visible page through
 * mFragmentAdapter.getItem(vpContent.getCurrentItem()), and deletion goes through FMListPresenter,
 * whose success callback reloads that page. isSelectAll and the tvSelect icon are kept in step by
 * the select button, the SelectAllEvent subscriber and the delete callback.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.ui.BaseFragmentAdapter;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.HomeTipAdapter;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.bean.HomeTopBean;
import com.ixvera.cartonfm.events.CompleteEdit;
import com.ixvera.cartonfm.events.SelectAllEvent;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseFragment;
import com.ixvera.cartonfm.ui.comm.presenter.FMListPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HeardFragment extends BaseFragment<FMListPresenter> {

    @BindView(R.id.rcv_home_tab)
    RecyclerView rcvHomeTab;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.home_tab_pager)
    ViewPager vpContent;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tl_total)
    RelativeLayout tlTotal;
    private HomeTipAdapter mHomeTipAdapter;
    private BaseFragmentAdapter mFragmentAdapter;
    private List<HomeTopBean> mTabNames = new ArrayList<>();
    /**
     * Whether select-all is on; each place that flips it also swaps the tvSelect icon so the two
     * match.
     */
    private boolean isSelectAll = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_heard;
    }

    @Override
    protected boolean isUseEventBus() {
        // Opts into the base class's EventBus handling, which the two @Subscribe methods below
        // depend on to be called.
        return true;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        //沉浸式
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) llTitle.getLayoutParams();
        // Pushes the title bar below the status bar by the bar's height; the cast requires
        // llTitle's parent to be a LinearLayout.
        layoutparams.topMargin = ImmersionBar.getStatusBarHeight(this);
        llTitle.setLayoutParams(layoutparams);
        // Order matters: the tab list is filled before the adapter takes it, and the adapter
        // exists before initVP's page listener calls setChosed on it.
        rlvTipData();
        rlvTipAdapter();
        initVP();
        vpContent.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    private void rlvTipData() {
        // Positions 0 and 1 here must line up with the Redcord and Zan pages added in initVP,
        // because tab position and page position are used as the same index.
        mTabNames.add(new HomeTopBean("历史", true));
        mTabNames.add(new HomeTopBean("已赞", false));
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
        mFragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager());
        mFragmentAdapter.add(new FMListFragment(FMListFragment.Type.Redcord));
        mFragmentAdapter.add(new FMListFragment(FMListFragment.Type.Zan));
        vpContent.setAdapter(mFragmentAdapter);
        // A limit equal to the page count, here 2, keeps both list pages alive, so switching back
        // keeps their data and selections.
        vpContent.setOffscreenPageLimit(mFragmentAdapter.getCount());
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((FMListFragment) mFragmentAdapter.getItem(vpContent.getCurrentItem())).setEdit(false);
                mHomeTipAdapter.setChosed(position);
                rcvHomeTab.smoothScrollToPosition(position);
                // If still in edit mode, replays the edit button's click, which takes its leaving
                // branch: it hides the bottom bar, resets the label to "编辑" and turns edit off on
                // the current page.
                if (tvEdit.getText().toString().equals("完成")) {
                    onClick(tvEdit);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * One handler for back, edit, select-all and delete. Each branch acts on the page at the
     * pager's current item, and the cast to FMListFragment holds because initVP adds only those.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_select, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
            case R.id.tv_edit:
                // Entering edit mode is refused with a toast when the current page's list is null
                // or empty, so the bottom bar never opens over nothing.
                if (tvEdit.getText().toString().equals("编辑")) {
                    if (((FMListFragment) mFragmentAdapter.getItem(vpContent.getCurrentItem())).getList() == null
                            || ((FMListFragment) mFragmentAdapter.getItem(vpContent.getCurrentItem())).getList().isEmpty()) {
                        toast("暂无可编辑数据");
                        return;
                    }

                    tlTotal.setVisibility(View.VISIBLE);
                    // Each entry into edit mode starts with select-all off, with the icon and the
                    // flag reset together.
                    tvSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_address_checkbox_normal, 0, 0, 0);
                    // Page 0 labels the action button "删除" and page 1 "取消赞"; the same page test
                    // picks the first argument of deleteAndCancel below.
                    if (vpContent.getCurrentItem() == 0) {
                        tvDelete.setText("删除");
                    } else {
                        tvDelete.setText("取消赞");
                    }
                    isSelectAll = false;
                    tvEdit.setText("完成");
                    ((FMListFragment) (mFragmentAdapter.getItem(vpContent.getCurrentItem()))).setEdit(true);
                } else {
                    // Leaving edit mode leaves isSelectAll as it is; the next entry resets it.
                    tlTotal.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                    ((FMListFragment) mFragmentAdapter.getItem(vpContent.getCurrentItem())).setEdit(false);
                }
                break;
            case R.id.tv_select:
                // The icon is set for the new state before the flag flips: a true flag shows
                // unchecked and a false flag shows checked. The new value is then pushed to the
                // page's selectAll.
                if (isSelectAll) {
                    tvSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_address_checkbox_normal, 0, 0, 0);
                } else {
                    tvSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_address_checkbox_checked, 0, 0, 0);
                }
                isSelectAll = !isSelectAll;
                ((FMListFragment) (mFragmentAdapter.getItem(vpContent.getCurrentItem()))).selectAll(isSelectAll);
                break;
            case R.id.tv_delete:
                // hasSelected becomes true once any bean in the list is selected. The confirm
                // dialog only opens when at least one is.
                boolean hasSelected = false;
                for (FMListBean.DataBean bean : ((FMListFragment) (mFragmentAdapter.getItem(vpContent.getCurrentItem()))).getList()) {
                    if (bean.isSelect()) {
                        hasSelected = true;
                        break;
                    }
                }
                if (!hasSelected) {
                    toast("请先选择");
                    return;
                }
                new XPopup.Builder(getContext())
                        .asConfirm("", "你确定吗", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Page 0 passes 2 and page 1 passes 1, together with the page's
                                // whole list. The current item is read when the user confirms, not
                                // when delete was tapped.
                                mPresenter.deleteAndCancel(vpContent.getCurrentItem() == 0 ? 2 : 1,
                                        ((FMListFragment) (mFragmentAdapter.getItem(vpContent.getCurrentItem()))).getList(), new IView() {
                                            @Override
                                            public void getSucc(Object data) {
                                                // On success select-all is reset and the page
                                                // reloads, while the fragment stays in edit mode
                                                // with the label "完成".
                                                toast("操作成功");
                                                tvSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_address_checkbox_normal, 0, 0, 0);
                                                isSelectAll = false;
                                                ((FMListFragment) (mFragmentAdapter.getItem(vpContent.getCurrentItem()))).refresh();
                                            }

                                            // A failed request changes nothing here: selections,
                                            // select-all and edit mode stay as they were.
                                            @Override
                                            public void getError(int code, String msg) {

                                            }
                                        });
                            }
                        }, null, false, R.layout.xpopup_center_impl_confirm)
                        .show();
                break;
        }
    }

    /**
     * Leaves edit mode when CompleteEdit is posted. The label check matters because
     * onClick(tvEdit) would otherwise enter edit mode instead.
     */
    @Subscribe
    public void CompleteEdit(CompleteEdit event) {
        if (tvEdit.getText().toString().equals("完成")) {
            onClick(tvEdit);
        }
    }

    @Subscribe
    public void selectAllEvent(SelectAllEvent event) {
        // Mirrors a select-all change reported from elsewhere by updating only the flag and the
        // icon. Unlike the tv_select click, it does not call selectAll on the page. An equal value
        // returns early.
        if (isSelectAll == event.isAll) {
            return;
        }
        isSelectAll = event.isAll;
        if (isSelectAll) {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_address_checkbox_checked, 0, 0, 0);
        } else {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_address_checkbox_normal, 0, 0, 0);
        }
    }
}
