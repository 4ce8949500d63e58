/*
 * Shows a searchable, refreshable list of the user's fans, where each row can be followed or
 * unfollowed or opened as a profile. The inherited mPresenter loads the list into mAdapter using
 * its type and keyword fields. A second FansPresenter instance sends only the follow requests, and
 * each successful follow triggers a full refresh of the list. Search runs from either the search
 * button or the keyboard's search key, and both paths end in onClick.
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
import com.ixvera.cartonfm.adapter.MyFansAdapter;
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

public class MyFansFragment extends BaseListFragment<FansPresenter> {

    /**
     * A second presenter used only for follow requests, never for loading the list. It is created
     * in initViewsAndEvents, which also installs the click listener that uses it.
     */
    private FansPresenter fansPresenter;

    @BindView(R2.id.et_search)
    EditText etSearch;
    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyFansAdapter();
    }

    /**
     * Starts the first load through mPresenter.onRefresh, which works from the type and keyword
     * fields that this class sets elsewhere.
     */
    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {
        mPresenter.onRefresh();
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        super.initViewsAndEvents(view, savedInstanceState);
        // Gives the presenter's paging helper the same adapter the list displays.
        mPresenter.pageInfo.setAdapter(mAdapter);
        fansPresenter = new FansPresenter();
        // Type 2 is the only setup difference from MyFollowFragment, which uses the same presenter
        // class with type 1.
        mPresenter.type = 2;
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Only the follow button inside a row sends a request; other child clicks in the row
            // are ignored here.
            if (view1.getId() == R.id.tv_follow) {

                FansBean.DataBean dataBean = ((MyFansAdapter) mAdapter).getData().get(position);
                // Fan rows are identified by getFans_id, while MyFollowFragment sends getUser_id
                // for the same action.
                fansPresenter.follow(dataBean.getFans_id(), new IView<FollowResultBean>() {
                    @Override
                    public void getSucc(FollowResultBean model) {
                        // Refreshes the whole list so the row reflects the change, then picks the
                        // first toast when getFollow() returns 1 and the second for any other
                        // value.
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
                // Only the keyboard's search key is handled: it hides the keyboard, runs the same
                // search as the button and returns true to consume the action. Other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    MyFansFragment.this.onClick();
                    return true;
                }


                return false;
            }

        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opening a profile needs a logged-in user. Otherwise the login check runs with an
                // empty callback, so nothing opens after login and the user must tap the row
                // again.
                if(LoginValid.Companion.isLogin()) {
                    String  userID = ((MyFansAdapter) mAdapter).getData().get(position).getFans_id();
                    // A row with a null or empty id is skipped instead of opening a profile with
                    // no user.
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

    /**
     * Retry action: reloads with the current type and keyword unchanged.
     */
    @OnClick(R2.id.tv_setNet)
    public void onClickNet() {
        mPresenter.onRefresh();
    }
    /**
     * Copies the box's text, even when empty, into the presenter's keyword before refreshing.
     * Every later refresh, including retries, keeps this filter until the next search.
     */
    @OnClick(R2.id.tv_search)
    public void onClick() {
        mPresenter.keyword = etSearch.getText().toString();
        mPresenter.onRefresh();
    }

    /**
     * Installs the no-data layout on every call, before its views are looked up. A value of 0
     * blanks the text and clears the image, since resource id 0 sets no drawable. Any other value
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
        return R.layout.fragment_my_fans;
    }

}
