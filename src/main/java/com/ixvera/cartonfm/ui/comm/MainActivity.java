/*
 * Hosts the main tab screen. A tab strip picks one of five fragments inside fl_change, a mini
 * player shows the last playback progress and cover, and the bar colors follow the tab. Picks from
 * the strip, the back key, ChangPageEvent or a new intent all go through changPage, which calls
 * onNavigationItemSelected to add and show the fragment. Tabs 0 and 2 switch directly; tabs 1, 3
 * and 4 switch inside AccountManger's checkLoginAction callback. The static clickPos records the
 * chosen tab and is read again in onStart and onResume.
 */
package com.ixvera.cartonfm.ui.comm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.SPObjectUtils;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.TabEntity;
import com.ixvera.cartonfm.events.ChangPageEvent;
import com.ixvera.cartonfm.events.MessageNumRefresh;
import com.ixvera.cartonfm.events.PlayResumePlayEvent;
import com.ixvera.cartonfm.events.VideoPlayEvent;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.comm.fragment.HeardFragment;
import com.ixvera.cartonfm.ui.comm.fragment.HomeFragment;
import com.ixvera.cartonfm.ui.comm.fragment.MessageFragment;
import com.ixvera.cartonfm.ui.comm.fragment.MyFragment;
import com.ixvera.cartonfm.ui.comm.fragment.RecommendFragment;
import com.ixvera.cartonfm.ui.comm.presenter.MainPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.utils.LoginValid;
import com.ixvera.cartonfm.widget.CircularProgressView;
import com.ixvera.cartonfm.widget.tablayout.CommonTabLayout;
import com.ixvera.cartonfm.widget.tablayout.listener.CustomTabEntity;
import com.ixvera.cartonfm.widget.tablayout.listener.OnTabSelectListener;
import com.ixvera.share.utils.UMShareUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fm.openinstall.OpenInstall;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity<MainPresenter> implements IView<Integer> {

    /**
     * Static, so the chosen tab index is shared by every MainActivity instance and is re-applied
     * in onStart and onResume.
     */
    public static int clickPos = 0;
    @BindView(R.id.tl_main)
    CommonTabLayout tlMain;

    @BindView(R.id.cpv_progress)
    CircularProgressView cpvProgress;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.iv_zhihe)
    ImageView iv_zhihe;
    @BindView(R.id.fl_change)
    FrameLayout flChange;

    /**
     * Tab labels from the fragment_home_pass string array. Their count sets how many tabs the
     * strip gets.
     */
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Fragments already added to fl_change, kept in the order of first display. showFragment hides
     * every entry except its target.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Extras from a new intent, held until RecommendFragment exists. onNavigationItemSelected
     * hands them over when it creates that fragment.
     */
    private Bundle playBundle;

    /**
     * Each tab fragment is created on its first selection and reused afterwards, so these fields
     * stay null until then.
     */
    private HomeFragment homeFragment;
    private HeardFragment heardFragment;
    private RecommendFragment recommendFragment;
    private MessageFragment messageFragment;
    private MyFragment myFragment;

    @Override
    protected ViewGroup getTitleParent() {
        return super.getTitleParent();
    }

    @Override
    protected boolean isHideTitle() {
        return true;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        mTitles = getResources().getStringArray(R.array.fragment_home_pass);
        initTabLayout();
        // Restores the mini player from the VideoPlayEvent that showProgress saved under the same
        // key, parsing it with Gson. Nothing is shown while that key is empty.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("VideoPlayEvent"))) {
            VideoPlayEvent videoPlayEvent = GsonUtils.fromJson(SPUtils.getInstance().getString("VideoPlayEvent"), VideoPlayEvent.class);
            showProgress(videoPlayEvent);
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        OpenInstall.init(this);

        UMShareUtils.getInstance().initUm(this);
    }

    private void initTabLayout() {
        mTitles = getResources().getStringArray(R.array.fragment_home_pass);
        // Clearing first keeps the entity list from doubling if the strip is set up again.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tlMain.setTabData(mTabEntities);
        tlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public boolean onTabSelect(int position) {
                changPage(position);
                return true;
            }

            @Override
            public boolean onTabReselect(int position) {
                return true;
            }
        });
        // Shows the home fragment and marks tab 0 without going through changPage, so no login
        // check or color change runs at start.
        onNavigationItemSelected(0);
        tlMain.setCurrentTab(0);
    }

    private void changPage(int position) {
        // Leaving tab 2 calls RecommendFragment's onPause directly, because hiding a fragment does
        // not move its lifecycle. The onResume calls below do the same for the tab being entered.
        if (position != 2) {
            if (recommendFragment != null) {
                recommendFragment.onPause();
            }
        }
        if (position == 0) {
            // homeFragment was created by the initial onNavigationItemSelected(0) call in
            // initTabLayout, so it is non-null here.
            homeFragment.onResume();
            clickPos = position;
            onNavigationItemSelected(position);
            // Light strip: dark text on white, iv_zhihe hidden and rlPlay shown.
            tlMain.setTextSelectColor(Color.parseColor("#333333"));
            tlMain.setTextUnselectColor(Color.parseColor("#666666"));
            tlMain.setBackgroundColor(Color.parseColor("#ffffff"));
            iv_zhihe.setVisibility(View.INVISIBLE);
            rlPlay.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            clickPos = position;
            onNavigationItemSelected(position);
            // recommendFragment is created by the onNavigationItemSelected(2) call just above, so
            // it is non-null here.
            recommendFragment.onResume();
            EventBus.getDefault().post(new PlayResumePlayEvent());
            runOnUiThread(() -> {
                iv_zhihe.setVisibility(View.VISIBLE);
                rlPlay.setVisibility(View.INVISIBLE);
                // Tab 2 uses a fully transparent strip with white text in both states, the
                // opposite of the other tabs.
                tlMain.setTextSelectColor(Color.parseColor("#ffffff"));
                tlMain.setTextUnselectColor(Color.parseColor("#ffffff"));
                tlMain.setBackgroundColor(Color.parseColor("#00000000"));
            });
        } else {
            // Stay on the first tab until the login check passes
            tlMain.post(new Runnable() {
                @Override
                public void run() {
                    tlMain.setCurrentTab(0);
                }
            });
            // Both strip updates are posted to the view's queue. If the callback runs at once, the
            // reset to 0 is queued first and the move to clickPos second, so the strip ends on the
            // chosen tab.
            AccountManger.getInstance().checkLoginAction(bean -> {
                clickPos = position;
                tlMain.post(new Runnable() {
                    @Override
                    public void run() {
                        tlMain.setCurrentTab(clickPos);
                    }
                });
                onNavigationItemSelected(position);
                if (position == 1) {
                    // This relies on onNavigationItemSelected(1) having created heardFragment
                    // through its own checkLoginAction callback. Tabs 3 and 4 below rely on the
                    // same.
                    heardFragment.onResume();
                    runOnUiThread(() -> {
                        iv_zhihe.setVisibility(View.INVISIBLE);
                        rlPlay.setVisibility(View.VISIBLE);
                        tlMain.setTextSelectColor(Color.parseColor("#333333"));
                        tlMain.setTextUnselectColor(Color.parseColor("#666666"));
                        tlMain.setBackgroundColor(Color.parseColor("#ffffff"));
                    });
                }
                if (position == 3) {
                    messageFragment.onResume();
                    runOnUiThread(() -> {
                        iv_zhihe.setVisibility(View.INVISIBLE);
                        rlPlay.setVisibility(View.VISIBLE);
                        tlMain.setTextSelectColor(Color.parseColor("#333333"));
                        tlMain.setTextUnselectColor(Color.parseColor("#666666"));
                        tlMain.setBackgroundColor(Color.parseColor("#ffffff"));
                    });

                }
                if (position == 4) {
                    myFragment.onResume();
                    runOnUiThread(() -> {
                        tlMain.setTextSelectColor(Color.parseColor("#333333"));
                        tlMain.setTextUnselectColor(Color.parseColor("#666666"));
                        tlMain.setBackgroundColor(Color.parseColor("#ffffff"));
                        iv_zhihe.setVisibility(View.INVISIBLE);
                        rlPlay.setVisibility(View.VISIBLE);
                    });
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bar style comes from the static clickPos. Tab 2 gets a black navigation bar with
        // light icons, tab 4 a white navigation bar with light status text, and every other tab
        // white with dark icons. onResume repeats the same choice.
        if (clickPos == 2) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false)
                    .init();
        } else if (clickPos == 4) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is fetched only when a presenter exists and a user is logged in. This
        // activity is passed as the IView whose getSucc shows the badge.
        if (mPresenter != null && LoginValid.Companion.isLogin()) {
            mPresenter.messgeNum(this);
        }
        // Puts the strip back on the tab recorded in the static clickPos when the screen returns
        // to the front.
        tlMain.setCurrentTab(clickPos);
        if (clickPos == 2) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false)
                    .init();
        } else if (clickPos == 4) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true)
                    .init();
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Adds and shows the fragment for a position, styles the bars, and returns true in every case.
     * Positions 0 and 2 act at once. Positions 1, 3 and 4 act only inside the checkLoginAction
     * callback, and any other number there changes only clickPos.
     */
    public boolean onNavigationItemSelected(int position) {
        if (position == 0) {
            clickPos = position;
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            addFragment(homeFragment);
            showFragment(homeFragment);
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true)
                    .init();
        } else if (position == 2) {
            clickPos = 2;
            // playBundle is handed over only when the fragment is first created. onNewIntent
            // passes extras to a fragment that already exists.
            if (recommendFragment == null) {
                recommendFragment = new RecommendFragment();
                if (playBundle != null) {
                    recommendFragment.setBundle(playBundle);
                }
            }
            addFragment(recommendFragment);
            showFragment(recommendFragment);
            // runOnUiThread runs the styling immediately when called on the main thread and posts
            // it otherwise.
            runOnUiThread(() -> {
                ImmersionBar.with(this)
                        .navigationBarColor(R.color.black)
                        .statusBarDarkFont(false)
                        .navigationBarDarkIcon(false)
                        .init();
            });
        } else {
            AccountManger.getInstance().checkLoginAction(bean -> {
                clickPos = position;
                switch (position) {
                    case 1:
                        if (heardFragment == null) {
                            heardFragment = new HeardFragment();
                        }
                        addFragment(heardFragment);
                        showFragment(heardFragment);
                        ImmersionBar.with(this)
                                .navigationBarColor(R.color.white)
                                .statusBarDarkFont(true)
                                .navigationBarDarkIcon(true)
                                .init();
                        break;
                    case 3:
                        if (messageFragment == null) {
                            messageFragment = new MessageFragment();
                        }
                        addFragment(messageFragment);
                        showFragment(messageFragment);
                        ImmersionBar.with(this)
                                .navigationBarColor(R.color.white)
                                .statusBarDarkFont(true)
                                .navigationBarDarkIcon(true)
                                .init();
                        break;
                    case 4:
                        if (myFragment == null) {
                            myFragment = new MyFragment();
                        }
                        addFragment(myFragment);
                        showFragment(myFragment);
                        // Tab 4 keeps light status-bar text over a white navigation bar, matching
                        // onStart and onResume.
                        ImmersionBar.with(this)
                                .navigationBarColor(R.color.white)
                                .statusBarDarkFont(false)
                                .navigationBarDarkIcon(true)
                                .init();
                        break;
                }
            });
        }
        return true;
    }

    @Subscribe
    public void videoPlayEvent(VideoPlayEvent videoPlayEvent) {
        // Each playback update redraws the mini player and saves the event for the next launch.
        if (videoPlayEvent != null) {
            showProgress(videoPlayEvent);
        }
    }

    private void showProgress(VideoPlayEvent videoPlayEvent) {
        // Saved before drawing so that initViewsAndEvents can restore this state on the next
        // start.
        SPObjectUtils.getInstance().saveObject("VideoPlayEvent", videoPlayEvent);

        cpvProgress.setProgress(videoPlayEvent.progress);
        // The event's dataBean must be set. Its image URL is drawn as a circle in ivCover.
        ImageLoader.displayCircle(this, ivCover, videoPlayEvent.dataBean.getImg_url());
    }

    @Subscribe
    public void MessageNumRefresh(MessageNumRefresh messageNumRefresh) {
        if (mPresenter != null && LoginValid.Companion.isLogin()) {
            mPresenter.messgeNum(this);
        }
    }

    @Subscribe
    public void changPage(ChangPageEvent changPageEvent) {
        // Moves the strip first, then runs the same switch as a tap, including the login check for
        // tabs 1, 3 and 4.
        tlMain.setCurrentTab(changPageEvent.pos);
        changPage(changPageEvent.pos);
    }

    private void addFragment(Fragment fragment) {
        // The fragment manager throws when an already added fragment is added again, and
        // fragmentList would also gain a duplicate.
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the switch go through even after the activity state was
            // saved, but that change is then not restored.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_change, fragment).commitAllowingStateLoss();
            fragmentList.add(fragment);
        }
    }

    private void showFragment(Fragment fragment) {
        // Each hide is its own transaction. With home, recommend and my added and my as the
        // target, two hides and one show are committed.
        for (Fragment tf : fragmentList) {
            if (tf != fragment) {
                getSupportFragmentManager().beginTransaction().hide(tf).commitAllowingStateLoss();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // On any tab but 0, back returns to tab 0 instead of leaving the screen.
        if (tlMain != null && tlMain.getCurrentTab() != 0) {
            changPage(0);
            tlMain.setCurrentTab(0);
            return;
        }

        // Two presses within 2000 ms open the home screen. A press at 10000 ms stores exitTime; a
        // second press at 11500 ms (gap 1500) leaves, while one at 12500 ms (gap 2500) only shows
        // the toast again. exitTime starts at 0, so the first press always shows the toast.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            toast("再按一次返回桌面");
            exitTime = System.currentTimeMillis();
        } else {
            // The launcher comes to the front; this activity is not finished here.
            ActivityUtils.startHomeActivity();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (tlMain != null) {
            // Runs 100 ms later on the strip's queue. An intent without extras changes nothing.
            tlMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // If RecommendFragment already exists, the extras go to it directly and
                        // playBundle is cleared. Otherwise they wait in playBundle until
                        // onNavigationItemSelected(2) creates the fragment.
                        playBundle = bundle;
                        if (recommendFragment != null) {
                            recommendFragment.setBundle(bundle, true);
                            playBundle = null;
                        }
                        tlMain.setCurrentTab(2);
                        changPage(2);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void getSucc(Integer count) {
        // The badge on tab 3 shows the count. A null or zero count hides it. A count that comes
        // after the screen is gone has no tab strip to mark.
        if (tlMain == null) {
            return;
        }
        if (count != null && count != 0) {
            tlMain.showMsg(3, count);
        } else {
            tlMain.hideMsg(3);
        }
    }

    @Override
    public void getError(int code, String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so that its share callbacks receive it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
