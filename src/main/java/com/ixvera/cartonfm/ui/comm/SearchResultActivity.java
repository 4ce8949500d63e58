package com.ixvera.cartonfm.ui.comm;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.FMListAdapter;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.events.SelectAllEvent;
import com.ixvera.cartonfm.ui.base.BaseListActivity;
import com.ixvera.cartonfm.ui.comm.fragment.FMListFragment;
import com.ixvera.cartonfm.ui.comm.presenter.FMListPresenter;
import com.ixvera.cartonfm.ui.comm.presenter.SearchPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Result list for one search. It starts with the "key" extra and reruns whenever the user searches
 * again from its own box.
 */
public class SearchResultActivity extends BaseListActivity<FMListPresenter> {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_net)
    LinearLayout llNet;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    public String key;

    private SearchPresenter searchPresenter;


    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // key is null when the extra is absent. Then the box starts empty and the first search
        // stops at the empty-text toast.
        key = bundle.getString("key");

    }


    /**
     * Retry button on the no-network panel. It reloads with the current keyword.
     */
    @OnClick({R.id.tv_setNet})
    public void onClick() {
        mPresenter.onRefresh();
    }

    @Override
    protected boolean isHideTitle() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_view.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        ll_view.setLayoutParams(layoutParams);
        mAdapter.setEmptyView(R.layout.layout_information_view_no_data);
        mPresenter.keyword = key;
        mPresenter.type = 1;
        editSearch.setText(key);
        // The page info gets the adapter so that loaded pages land in this list.
        mPresenter.pageInfo.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In edit mode a tap toggles the item's selection, after the login check. Outside edit
            // mode it opens MainActivity with the item id under "addVideoId".
            if (((FMListAdapter) mAdapter).isEdit()) {
                AccountManger.getInstance().checkLoginAction(bean -> {
                    FMListBean.DataBean item = ((FMListAdapter) mAdapter).getData().get(position);
                    item.setSelect(!item.isSelect());
                    mAdapter.notifyItemChanged(position);
                    // The loop stops at the first unselected item. The event then reports whether
                    // every item is selected.
                    boolean isAllSelect = true;
                    for (FMListBean.DataBean dataBean : ((FMListAdapter) mAdapter).getData()) {
                        if (!dataBean.isSelect()) {
                            isAllSelect = false;
                            break;
                        }
                    }
                    EventBus.getDefault().post(new SelectAllEvent(isAllSelect));
                });
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("addVideoId", ((FMListAdapter) mAdapter).getData().get(position).getId());
                // The search is handed on as FMListFragment's Search keys, so the player pages it.
                bundle.putString("type", FMListFragment.Type.Search.name());
                bundle.putString("searchKey", mPresenter.keyword);
                openActivity(MainActivity.class, bundle);
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {   // 当点击搜索按钮时隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(editSearch);
                    onClick(tvSearch);
                    return true;
                }
                return false;
            }
        });
        // This must exist before the call below, which records the search through it.
        searchPresenter = new SearchPresenter();

        // The first search goes through the same path as the button. So the incoming key is
        // checked and added to history each time this screen opens.
        onClick(tvSearch);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new FMListAdapter(FMListFragment.Type.Search);
    }


    @OnClick({R.id.rl_search_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                if (editSearch.getText().toString().length() == 0) {
                    toast("请输入搜索内容");
                    return;
                }

                searchPresenter.addSearch(editSearch.getText().toString(), null);

                // The query comes from the box, not from key. Edits replace the search, and key
                // keeps the value from the bundle.
                mPresenter.keyword = editSearch.getText().toString();
                mPresenter.onRefresh();

                break;
        }

    }

    @Override
    public void showNoNet() {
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
}
