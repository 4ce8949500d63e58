/*
 * Shows the signed-in user's profile page. On every resume it asks the presenter for home-page
 * data and passes itself as the IView callback. getSucc caches the result per user id, updates the
 * AccountManger avatar and nickname, and fills the views. getError replays the cached copy through
 * the same getSucc path, so the screen shows the last known profile when a request fails. Clicks
 * are routed by view id to other activities, or to an EventBus page-change event.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.SPObjectUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.MyUserBean;
import com.ixvera.cartonfm.events.ChangPageEvent;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseFragment;
import com.ixvera.cartonfm.ui.my.AboutActivity;
import com.ixvera.cartonfm.ui.my.FeedbackActivity;
import com.ixvera.cartonfm.ui.my.HelpActivity;
import com.ixvera.cartonfm.ui.my.MyFansActivity;
import com.ixvera.cartonfm.ui.my.ServiceActivity;
import com.ixvera.cartonfm.ui.my.SettingActivity;
import com.ixvera.cartonfm.ui.my.ShareActivity;
import com.ixvera.cartonfm.ui.my.UserPersonalActivity;
import com.ixvera.cartonfm.ui.my.presenter.MyPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends BaseFragment<MyPresenter> implements IView<MyUserBean> {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.tv_works_num)
    TextView tvWorksNum;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViewsAndEvents(View parentView, Bundle savedInstanceState) {
        // Moves the message icon down by the status bar height so it sits below the status bar.
        // The cast assumes the icon's parent is a ConstraintLayout and throws otherwise.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_message.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        iv_message.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, not only the first display, so the page reloads each
        // time the fragment comes back to the front.
        if (mPresenter!=null){
            mPresenter.homePage(this);
        }
    }

    /**
     * Intentionally empty: all data loading happens in onResume.
     */
    @Override
    public void lazyInit(View parentView, Bundle savedInstanceState) {

    }

    @OnClick({
            R.id.iv_message,
            R.id.cl_info,
            R.id.ll_fans,
            R.id.ll_follow,
            R.id.ll_zan,
            R.id.ll_works,
            R.id.tv_sevice,
            R.id.tv_help,
            R.id.tv_yijian,
            R.id.tv_about,
            R.id.tv_share,
            R.id.tv_setting
    })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_message) {
            //消息
            EventBus.getDefault().post(new ChangPageEvent(3));
        } else if (id == R.id.cl_info) {
            //用户信息
            openActivity(UserPersonalActivity.class);
        } else if (id == R.id.ll_fans) {
            //粉丝
            Bundle bundleFans = new Bundle();
            // The fans and follows rows open the same MyFansActivity and differ only in "pos": 0
            // here, 1 for the follows row.
            bundleFans.putInt("pos",0);
            openActivity(MyFansActivity.class,bundleFans);
        } else if (id == R.id.ll_follow) {
            Bundle bundleFollow = new Bundle();
            bundleFollow.putInt("pos",1);
            openActivity(MyFansActivity.class,bundleFollow);
        } else if (id == R.id.ll_zan) {
            //点赞
        } else if (id == R.id.ll_works) {
            //作品
        } else if (id == R.id.tv_sevice) {
            openActivity(ServiceActivity.class);
        } else if (id == R.id.tv_help) {
            openActivity(HelpActivity.class);
        } else if (id == R.id.tv_yijian) {
            openActivity(FeedbackActivity.class);
        } else if (id == R.id.tv_about) {
            //关于
            openActivity(AboutActivity.class);
        } else if (id == R.id.tv_share) {
            //分享
            openActivity(ShareActivity.class);
        } else if (id == R.id.tv_setting) {
            //设置
            openActivity(SettingActivity.class);
        }
    }

    @Override
    public void getSucc(MyUserBean data) {
        // data can be null when getError finds nothing cached; in that case the screen is left
        // unchanged.
        if (data!=null){
            // Caches before touching any views, keyed by "MyUserBean" plus the current user id, so
            // a later failure for the same account can show this copy.
            SPObjectUtils.getInstance().saveObject("MyUserBean"+ AccountManger.getInstance().getUserId(), data);
            AccountManger.getInstance().setAvatar(data.getHead_img());
            AccountManger.getInstance().setNickName(data.getUser_nickname());
            // Each bound field is nulled when the binding's unbind runs, so a response that
            // arrives after that only saves data and skips the views.
            if (ivAvatar!=null){
                ImageLoader.displayCircle(getContext(),ivAvatar,data.getHead_img(),2,Color.parseColor("#ffffff"),R.mipmap.ic_avatar);
            }
            if (tvName!=null){
                tvName.setText(data.getUser_nickname());
            }
            if (tvCity!=null){
                // An empty or null address hides the city line instead of showing a blank row. A
                // later non-empty address makes it visible again.
                if (TextUtils.isEmpty(data.getAddress())){
                    tvCity.setVisibility(View.GONE);
                }else {
                    tvCity.setVisibility(View.VISIBLE);
                    tvCity.setText(data.getAddress());
                }
            }
            if (tvPhone!=null){
                tvPhone.setText(data.getMobile());
            }
            if (tvDes!=null){
                tvDes.setText(data.getAutograph());
            }
            if (tvFansNum!=null){
                // All four counters go through StringUtils.getWanStr before display rather than
                // being shown as raw numbers.
                tvFansNum.setText(StringUtils.getWanStr(data.getFans()));
            }
            if (tvFollowNum!=null){
                tvFollowNum.setText(StringUtils.getWanStr(data.getFollows()));
            }
            if (tvZanNum!=null){
                tvZanNum.setText(StringUtils.getWanStr(data.getFabulous()));
            }
            if (tvWorksNum!=null){
                tvWorksNum.setText(StringUtils.getWanStr(data.getVideos()));
            }
        }
    }

    @Override
    public void getError(int code, String error) {

        // Ignores the error code and message and replays the cached profile through getSucc. If
        // this read yields null, getSucc's null check turns the call into a no-op.
        getSucc(SPObjectUtils.getInstance().readObject("MyUserBean"+AccountManger.getInstance().getUserId(), MyUserBean.class));

    }
}
