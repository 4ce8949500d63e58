/*
 * Shows a searchable, refreshable list of the users this account follows, where each row can be
 * followed or unfollowed or opened as a profile. The inherited mPresenter loads the list into
 * mAdapter from its type and keyword fields. A separate FansPresenter sends only the follow
 * requests, and every successful request reloads the list. The search button and the keyboard's
 * search key both lead to onClick.
 */
package com.ixvera.cartonfm.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.R2;
import com.ixvera.cartonfm.adapter.MyFollowAdapter;
import com.ixvera.cartonfm.bean.FansBean;
import com.ixvera.cartonfm.bean.FollowResultBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseListFragment;
import com.ixvera.cartonfm.ui.my.UserHomeActivity;
import com.ixvera.cartonfm.ui.my.presenter.FansPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.utils.LoginValid;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class MyFollowFragment extends BaseListFragment<FansPresenter> {


    @BindView(R2.id.et_search)
    EditText etSearch;
    /**
     * Used only for follow requests, separate from mPresenter, which loads the list. It is created
     * in initViewsAndEvents before the listener that calls it is installed.
     */
    private FansPresenter fansPresenter;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyFollowAdapter();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // First load of the list; onRefresh works from the type and keyword fields that this class
        // sets elsewhere.
        mPresenter.onRefresh();
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        super.initViewsAndEvents(view, savedInstanceState);
        fansPresenter = new FansPresenter();
        // The paging helper gets the same adapter the list displays.
        mPresenter.pageInfo.setAdapter(mAdapter);
        // Type 1 is the only setup difference from MyFansFragment, which uses the same presenter
        // class with type 2.
        mPresenter.type =1;
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Only taps on the follow button in a row send a request.
            if (view1.getId() == R.id.tv_follow) {
                FansBean.DataBean dataBean = ((MyFollowAdapter) mAdapter).getData().get(position);
                // Followed-user rows are identified by getUser_id, unlike MyFansFragment, which
                // sends getFans_id.
                fansPresenter.follow(dataBean.getUser_id(), new IView<FollowResultBean>() {
                    @Override
                    public void getSucc(FollowResultBean model) {
                        // Reloads the list after the change, then shows the first toast when
                        // getFollow() is 1 and the second otherwise.
                        mPresenter.onRefresh();
                        if (model.getFollow() == 1) {
                            toast("关注成功");
                        } else {
                            toast("取消关注成功");
                        }
                    }

                    @Override
                    public void getError(int code, String error) {

                    }
                });

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key hides the keyboard and runs the same search as the button,
                // returning true to consume it. Every other action returns false and is left to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    MyFollowFragment.this.onClick();
                    return true;
                }
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Profiles open only for a logged-in user. Otherwise the login check gets an empty
                // callback, so logging in does not open the tapped profile.
                if(LoginValid.Companion.isLogin()) {
                    String  userID = ((MyFollowAdapter) mAdapter).getData().get(position).getUser_id();
                    // A row without an id, null or empty, opens nothing.
                    if(TextUtils.isEmpty(userID)){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userID);
                    openActivity(UserHomeActivity.class, bundle);
                }else{
                    AccountManger.getInstance().checkLoginAction(data -> {});
                }
            }
        });

    }
    @OnClick(R2.id.tv_search)
    public void onClick() {
        // Stores the box's current text, possibly empty, as the keyword, so later refreshes and
        // retries keep filtering by it.
        mPresenter.keyword = etSearch.getText().toString();
        mPresenter.onRefresh();
    }

    @OnClick(R2.id.tv_setNet)
    public void onClickNet() {
        // Retry action: reloads with the current type and keyword.
        mPresenter.onRefresh();
    }
    /**
     * The no-data layout is set again on each call before its views are found. A value of 0
     * empties the text and clears the image, since resource id 0 sets no drawable. Any other value
     * shows the no-data text and icon.
     */
    @Override
    public void setEmptyViewStatus(int netWorkEnable) {
        mAdapter.setEmptyView(R.layout.layout_information_view_no_data);
        TextView tv_no_data = (TextView) mAdapter.getEmptyLayout().findViewById(R.id.tv_no_data);
        ImageView iv_no_data = (ImageView) mAdapter.getEmptyLayout().findViewById(R.id.iv_no_data);
        if (netWorkEnable == 0) {
            tv_no_data.setText("");
            iv_no_data.setImageResource(0);
        } else {
            tv_no_data.setText("暂无数据");
            iv_no_data.setImageResource(R.mipmap.ic_no_data);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_follow;
    }
}
