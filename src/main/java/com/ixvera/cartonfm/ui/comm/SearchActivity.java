/*
 * Drives the search entry screen, which has a flow-laid history list, a hot-search list and a text
 * box. Each of the three sends a term to SearchResultActivity under the bundle key "key". Hot
 * terms are fetched once in initViewsAndEvents, while history is refetched in every onResume, so
 * the list is current when the user returns from the result screen. Both lists are filled through
 * presenter callbacks. A confirmation dialog guards clearing the history, and the local list is
 * emptied only after the presenter reports success.
 */
package com.ixvera.cartonfm.ui.comm;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.widget.FlowLayoutManager;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.SearchHistoryAdapter;
import com.ixvera.cartonfm.adapter.SearchHotAdapter;
import com.ixvera.cartonfm.bean.SearchBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.base.HisBean;
import com.ixvera.cartonfm.ui.comm.presenter.SearchPresenter;
import com.ixvera.cartonfm.utils.ClickUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> {

    @BindView(R.id.rl_search_back)
    RelativeLayout rlSearchBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.rlv_search_history)
    RecyclerView rlvSearchHistory;
    @BindView(R.id.tv_popular)
    TextView tvPopular;
    @BindView(R.id.rlv_search_find)
    RecyclerView rlvSearchFind;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.rl_search_hot)
    RelativeLayout rlSearchHot;
    SearchHistoryAdapter historyAdapter;

    /**
     * This is the list handed to the history adapter. It is cleared and refilled before each
     * setList call, so it holds the last fetched history.
     */
    List<HisBean> historyList = new ArrayList<>();

    private SearchHotAdapter searchHotAdapter;

    @Override
    protected boolean isHideTitle() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // Pushes the content down by the status bar height. The cast requires ll_view to sit
        // inside a LinearLayout, otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_view.getLayoutParams();
        layoutParams.topMargin =   ImmersionBar.getStatusBarHeight(this);
        ll_view.setLayoutParams(layoutParams);
        historyAdapter = new SearchHistoryAdapter(historyList);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                Bundle bundle = new Bundle();
                // A tapped history chip searches its stored text directly, skipping the empty-text
                // check in onClick.
                bundle.putString("key", historyAdapter.getData().get(position).getHistory_content());
                openActivity(SearchResultActivity.class, bundle);
            }
        });
        FlowLayoutManager manager = new FlowLayoutManager();
        rlvSearchHistory.setLayoutManager(manager);
        rlvSearchHistory.setAdapter(historyAdapter);
        searchHotAdapter = new SearchHotAdapter();
        searchHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                Bundle bundle = new Bundle();
                bundle.putString("key", searchHotAdapter.getData().get(position).getTitle());
                openActivity(SearchResultActivity.class, bundle);
            }
        });
        rlvSearchFind.setAdapter(searchHotAdapter);
        mPresenter.getHot(new IView<List<SearchBean>>() {
            @Override
            public void getSucc(List<SearchBean> data) {
                // A null or empty hot list hides the whole hot section instead of showing an empty
                // header.
                if (data != null && data.size() > 0) {
                    rlSearchHot.setVisibility(View.VISIBLE);
                    searchHotAdapter.setList(data);
                } else {
                    rlSearchHot.setVisibility(View.GONE);
                }
            }

            @Override
            public void getError(int errCode, String errMsg) {
                // On failure the section stays visible only if earlier data is still in the
                // adapter. For example, a first load that fails leaves zero items and hides it.
                if (searchHotAdapter !=null){
                    if (searchHotAdapter.getData() != null && searchHotAdapter.getData().size() !=0){
                        rlSearchHot.setVisibility(View.VISIBLE);
                    }else {
                        rlSearchHot.setVisibility(View.GONE);
                    }
                }else {
                    rlSearchHot.setVisibility(View.GONE);
                }
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(editSearch);
                    return true;
                }
                return false;
            }
        });
        // The keyboard's search action closes the keyboard and takes the same path as tapping
        // tvSearch. It returns true so the editor does not handle the action any further.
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
        // Opens the keyboard on entry so the user can type straight away.
        KeyboardUtils.showSoftInput(editSearch);

    }

    @OnClick({R.id.rl_search_back, R.id.tv_search, R.id.iv_search_delete})
    public void onClick(View view) {
        // Taps that ClickUtil rejects are dropped, and this also throttles the keyboard search
        // action because it routes here.
        if (!ClickUtil.canClick())
            return;
        switch (view.getId()) {
            case R.id.rl_search_back:
                onBackPressed();
                break;
            case R.id.tv_search:

                // Text is sent as typed and only an entirely empty box is refused, so a term made
                // of spaces still opens the result screen.
                if (editSearch.getText().toString().length() == 0) {
                    toast("请输入搜索内容");
                    return;
                }

                KeyboardUtils.hideSoftInput(this);
                Bundle bundle = new Bundle();
                bundle.putString("key", editSearch.getText().toString());
                openActivity(SearchResultActivity.class, bundle);
                break;
            case R.id.iv_search_delete:
                // The presenter is called only after the dialog is confirmed. An error from
                // deleteSearch leaves the shown history unchanged.
                showDialog("提示", "确定清除搜索历史吗?", () -> {
                    mPresenter.deleteSearch(new IView() {
                        @Override
                        public void getSucc(Object data) {
                            historyList.clear();
                            historyAdapter.setList(historyList);
                        }

                        @Override
                        public void getError(int errCode, String errMsg) {

                        }
                    });
                });

                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so terms submitted on SearchResultActivity through
        // addSearch can show up on return. On error the old list stays.
        mPresenter.getSearch(new IView<List<HisBean>>() {
            @Override
            public void getSucc(List<HisBean> data) {
                // A null result clears the list, so the view then shows no history.
                historyList.clear();
                if (data != null) {
                    historyList.addAll(data);
                }
                historyAdapter.setList(historyList);
            }

            @Override
            public void getError(int errCode, String errMsg) {

            }
        });


    }
}
