/*
 * Shows one user's profile page for the id passed in the launch extras. getBundleData stores that
 * id, then initViewsAndEvents sets up the title bar, adds an FMListFragment for that user and asks
 * MyPresenter.otherHomePage to load the profile, which comes back through getSucc. A tap on the
 * follow button goes through FansPresenter. Its success is posted on EventBus and then triggers a
 * fresh profile load, so the counters and button label are redrawn from the server data.
 */
package com.ixvera.cartonfm.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.FollowResultBean;
import com.ixvera.cartonfm.bean.MyUserBean;
import com.ixvera.cartonfm.dialog.ShareDialog;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.comm.fragment.FMListFragment;
import com.ixvera.cartonfm.ui.my.presenter.FansPresenter;
import com.ixvera.cartonfm.ui.my.presenter.MyPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.utils.ClickUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

public class UserHomeActivity extends BaseActivity<MyPresenter> implements IView<MyUserBean> {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_works_num)
    TextView tvWorksNum;
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.v_zuoping)
    View vZuoping;
    @BindView(R.id.tv_zuoping)
    TextView tvZuoping;
    @BindView(R.id.fl_list)
    FrameLayout flList;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;

    /**
     * Profile owner's id. It is read in getBundleData and must be set before initViewsAndEvents,
     * which passes it to the list fragment, the profile request, the follow-button check and later
     * follow calls.
     */
    private String userId;
    private FMListFragment fmListFragment;
    private FansPresenter fansPresenter;

    @Override
    protected void getBundleData(Bundle extras) {
        super.getBundleData(extras);
        userId = extras.getString("userId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_home;
    }

    @Override
    protected boolean isHideTitle() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // Moves the title bar down by the status bar height. The cast assumes rl_title sits
        // directly in a ConstraintLayout, so changing its parent in the layout breaks this line.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        rlTitle.setLayoutParams(layoutParams);

        // Lists content for this user inside fl_list; the fragment is kept in a field so its
        // background can be set later.
        fmListFragment = new FMListFragment(FMListFragment.Type.User,userId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_list, fmListFragment).commitAllowingStateLoss();
        fansPresenter = new FansPresenter();
        // The result comes back to this activity's getSucc or getError, because the activity
        // passes itself as the IView callback.
        mPresenter.otherHomePage(userId,this);
        // Hides the follow button on the viewer's own profile. TextUtils.equals also counts two
        // nulls as equal, so a missing id with no signed-in id hides it too.
        tvFollow.setVisibility(TextUtils.equals(userId,AccountManger.getInstance().getUserId())?View.GONE:View.VISIBLE);
        // commitAllowingStateLoss only schedules the transaction, so setBackage is deferred by 100
        // ms rather than called right after the add.
        rlTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                fmListFragment.setBackage(Color.WHITE);
            }
        },100);
    }

    @OnClick({R.id.iv_back, R.id.tv_follow,R.id.ll_fans, R.id.ll_follow, R.id.ll_zan, R.id.ll_works,R.id.iv_more})
    public void onClick(View view) {
        // When ClickUtil.canClick() returns false, the tap is ignored for every id below.
        if(!ClickUtil.canClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_follow:
                // Toggles following for the shown user. The success callback is what updates the
                // page, and it runs only after the server responds.
                fansPresenter.follow(userId, new IView<FollowResultBean>() {
                    @Override
                    public void getSucc(FollowResultBean result) {
                        // Tags the result with the profile id before posting it, so subscribers
                        // can tell which user's follow state changed.
                        result.setUserId(userId);
                        EventBus.getDefault().post(result);
                        // A follow value of 1 counts as now following; any other value gets the
                        // unfollow toast.
                        if(result.getFollow()==1){
                            toast("关注成功");
                        }else {
                            toast("取消关注成功");
                        }
                        // Reloads the profile so that getSucc redraws the fan count and the button
                        // label from server data instead of guessing them locally.
                        mPresenter.otherHomePage(userId, UserHomeActivity.this);
                    }

                    @Override
                    public void getError(int code, String msg) {

                    }
                });
                break;
            case R.id.ll_fans:

                break;
            case R.id.ll_follow:

                break;
            case R.id.ll_zan:

                break;
            case R.id.ll_works:

                break;
            case R.id.iv_more:
                // Opens the share dialog as an XPopup custom popup.
                new XPopup.Builder(this).asCustom(new ShareDialog(this)).show();
                break;
        }
    }

    @Override
    public void getSucc(MyUserBean data) {
        // Each call overwrites every field, so the repeated loads after follow taps leave no stale
        // text behind.
        ImageLoader.displayCircle(this,ivAvatar,data.getHead_img(),2, Color.parseColor("#ffffff"),R.mipmap.ic_avatar);
        tvName.setText(data.getUser_nickname());
        // The city line is hidden when the address is null or empty, and shown again when a later
        // load brings one.
        if(TextUtils.isEmpty(data.getAddress())){
            tvCity.setVisibility(View.GONE);
        }else {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(data.getAddress());
        }
        tvPhone.setText(data.getMobile());
        tvDes.setText(data.getAutograph());
        tvFansNum.setText(StringUtils.getWanStr(data.getFans()));
        tvFollowNum.setText(StringUtils.getWanStr(data.getFollows()));
        tvZanNum.setText(StringUtils.getWanStr(data.getFabulous()));
        tvWorksNum.setText(StringUtils.getWanStr(data.getVideos()));
        // is_follow equal to 1 shows the followed label; any other value, such as 0, shows the
        // follow label.
        tvFollow.setText(data.getIs_follow()==1?"已关注":"关注");
    }

    @Override
    public void getError(int code, String error) {

    }
}
