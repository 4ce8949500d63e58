/*
 * Shows a paged video feed whose rows and playback live in a bound PlayService: the fragment
 * starts and binds the service, takes its presenter, and asks it for data, then fills the pager
 * from the GetSuccEvent and GetErrorEvent it receives. List changes run as chains of 50 ms posts
 * on the pager, held in runnable1 to runnable4, and each new load cancels the pending chain first.
 * When a page settles, showVideo posts StartPlayEvent and attaches the touch handler. Taps then
 * toggle play or send likes, and drags seek through the progress bar. currPos, lastPos and
 * position decide when a page counts as new, and a bundle set before the service binds is applied
 * once it connects.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.TCVodPlayerAdapter;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.events.ChangPageEvent;
import com.ixvera.cartonfm.events.GetErrorEvent;
import com.ixvera.cartonfm.events.GetSuccEvent;
import com.ixvera.cartonfm.events.LastEvent;
import com.ixvera.cartonfm.events.NextEvent;
import com.ixvera.cartonfm.events.PauseEvent;
import com.ixvera.cartonfm.events.PlayEndEvent;
import com.ixvera.cartonfm.events.PlayResumePlayEvent;
import com.ixvera.cartonfm.events.PlaySeekEvent;
import com.ixvera.cartonfm.events.ShowVideoEvent;
import com.ixvera.cartonfm.events.StartPlayEvent;
import com.ixvera.cartonfm.events.UpdatePlayProgressEvent;
import com.ixvera.cartonfm.events.VideoPlayEvent;
import com.ixvera.cartonfm.events.onPlayStartEvent;
import com.ixvera.cartonfm.services.PlayService;
import com.ixvera.cartonfm.ui.base.BaseFragment;
import com.ixvera.cartonfm.ui.comm.SearchActivity;
import com.ixvera.cartonfm.ui.comm.presenter.RecommendPresenter;
import com.ixvera.cartonfm.widget.GLoadingView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.tencent.liteav.demo.superplayer.model.LikeEvent;
import com.tencent.liteav.demo.superplayer.model.utils.VideoGestureDetector;
import com.tencent.liteav.demo.superplayer.ui.view.PointSeekBar;
import com.tencent.liteav.demo.superplayer.ui.view.VideoProgressLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnTouchListener so that showVideo can attach the fragment to the current page's item,
 * where each touch feeds both the tap detector and the seek gesture detector.
 */
public class RecommendFragment extends BaseFragment<RecommendPresenter>  implements View.OnTouchListener{
    @BindView(R.id.vp2_content)
    ViewPager2 vp2Content;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_net)
    LinearLayout llNet;
    @BindView(R.id.swipeRefreshLayout_List)
    SmartRefreshLayout swipeRefreshLayoutList;
    @BindView(R.id.superplayer_iv_back)
    ImageView superplayerIvBack;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.fl_title_refresh)
    FrameLayout fl_title_refresh;
    @BindView(R.id.loadingview)
    GLoadingView loadingview;
     @BindView(R.id.mSeekBarProgress)
    PointSeekBar mSeekBarProgress;
     @BindView(R.id.mGestureVideoProgressLayout)
    VideoProgressLayout mGestureVideoProgressLayout;
     @BindView(R.id.cl_title)
    ConstraintLayout cl_title;
     @BindView(R.id.rl_title_shop)
    ConstraintLayout rl_title_shop;
   @BindView(R.id.iv_play)
    ImageView ivPlay;


    private String TAG = RecommendFragment.class.getSimpleName();

    /**
     * Blocks a second fetch while one is pending. It is set when the bundle load or a near-end
     * prefetch starts, and cleared once rows are added, on a null result, or on an error.
     */
    private boolean isLoad = false;
    private boolean isRefresh;
    private TCVodPlayerAdapter mAdapter;
    /**
     * Page index asked for by the bundle. While it is above 0 and differs from currPos, showVideo
     * does nothing, so playback waits until the pager reaches that page. showVideo then sets it to
     * -1.
     */
    private int position;
    /**
     * Start page read from the bundle and copied into the presenter's page info.
     */
    private int page;
    /**
     * List type name compared against FMListFragment.Type names. It decides search mode and which
     * ChangPageEvent index the back button posts.
     */
    private String type;
    /**
     * Last whole percent sent to history. With a two-minute video, progress moving from 12% to
     * 12.9% records nothing, and reaching 13% records once.
     */
    private int lastProgress = 0;
    private boolean isRem = false;
    private boolean isSearch = false;
    private String searchKey = "";
    /**
     * Currently selected page. It starts at -1 so the first onPageSelected is never taken for a
     * repeat.
     */
    private int currPos = -1;
    /**
     * Page for which StartPlayEvent and the focus request were last issued. showVideo compares it
     * with currPos to tell a new page from the same page settling again.
     */
    private int lastPos = -1;
    /**
     * Header pull offset in pixels, copied onto the title bar's translation. The value 160 splits
     * the fading shop title from the refresh title.
     */
    private int   mOffset = 0;

    /**
     * Id of a video placed as the first row before the fetched list arrives. It is added to the
     * presenter's videoIdsSet once a presenter exists.
     */
    private String addVideoId = null;
    /**
     * True for about 300 ms after a double tap, so a single tap inside that window sends another
     * LikeEvent instead of toggling playback.
     */
    public boolean isLike = false;
    private GestureDetector mGestureDetector;
    /**
     * Posted 300 ms after a single tap. A double tap removes it, so two quick taps only like and
     * never toggle.
     */
    public Runnable toggleRunnable = () -> {
        isLike = false;
        togglePlayState();
    };
    /**
     * Closes the like window opened by a double tap.
     */
    public Runnable isLikeRunnable = () -> isLike = false;


    private VideoGestureDetector mVideoGestureDetector;
    /**
     * True while a seek gesture drags the bar. updatePlayProgress then leaves the bar alone so
     * player updates don't pull it back mid-drag. ACTION_UP clears it.
     */
    private boolean mIsChangingSeekBarProgress;


    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Arguments for the list to show. It can arrive before the service is bound, in which case
     * onServiceConnected applies it.
     */
    private Bundle playBundle;

    /**
     * Only stores the bundle. It takes effect on the next initViewsAndEvents or service
     * connection.
     */
    public void setBundle(Bundle bundle)
    {
        playBundle = bundle;
    }

    /**
     * With load true the bundle is applied at once through getBundle, which touches bound views,
     * so the views must already exist.
     */
    public void setBundle(Bundle bundle, boolean load) {
        playBundle = bundle;
        if (load)
            getBundle();
    }


    /**
     * A null bundle shows empty state 2. Otherwise it cancels queued steps, resets page tracking
     * and reads pos, page and type. It then chains four 50 ms steps: clear the rows and the
     * service position; add the placeholder row and ask the service for data; jump to the
     * requested page; load that page's item.
     */
    public void getBundle()
    {
        if(playBundle == null) {
            setEmptyViewStatus(2);
            return;
        }
        addVideoId = playBundle.getString("addVideoId");
        // mPresenter comes from the service, so the id is recorded here only once bound. Before
        // that, onServiceConnected adds it.
        if(playService !=null)
        {
            if(mPresenter != null) {
                if(!TextUtils.isEmpty(addVideoId)) {
                    mPresenter.videoIdsSet.add(addVideoId);
                }
            }
        }
        isRem = true;
        llNoData.setVisibility(View.GONE);
        // Cancels steps still queued from an earlier load, so they can't add old rows or jump
        // after this load starts.
        vp2Content.removeCallbacks(runnable1);
        vp2Content.removeCallbacks(runnable2);
        vp2Content.removeCallbacks(runnable3);
        vp2Content.removeCallbacks(runnable4);
         // Reset so the next onPageSelected is handled and showVideo treats the landing page as a
         // new one.
         currPos = -1;
         lastPos = -1;
        position = playBundle.getInt("pos");
        // Defaults to page 1 when the bundle has no page.
        page = playBundle.getInt("page",1);
        if(mPresenter != null)
            mPresenter.pageInfo.page = page;
        // Defaults to the Home type name.
        type = playBundle.getString("type", FMListFragment.Type.Home.name());
        if(FMListFragment.Type.Search.name().equals(type))
        {
            isSearch = true;
            searchKey = playBundle.getString("searchKey");
        }
        // Each step posts the next on the pager 50 ms later, so each runs on a later main-thread
        // turn than the one before. The runnable fields keep the references that removeCallbacks
        // needs to cancel the chain.
        vp2Content.postDelayed(runnable1 = () -> {

            if(playService != null)
            {
                // Clears the service's current position before its list is replaced.
                playService.setCurrPos(-1);
            }
            mAdapter.clearData();
            vp2Content.postDelayed(runnable2 = () -> {
                // A row holding only the id and comment id puts the requested video first, ahead
                // of the fetched rows.
                if(!TextUtils.isEmpty(addVideoId))
                {
                    FMListBean.DataBean dataBean = new FMListBean.DataBean();
                    dataBean.setId(addVideoId);
                    dataBean.setComment_id(playBundle.getString("comment_id"));
                    mAdapter.addData(dataBean);
                }
                // Marks a fetch as pending so onPageSelected near the end of the list doesn't
                // start another one. getSucc or getError clears it.
                isLoad = true;
                if(playService != null)
                {
                    if(mPresenter != null) {
                        if(!TextUtils.isEmpty(addVideoId)) {
                            mPresenter.videoIdsSet.add(addVideoId);
                        }
                    }


                    setEmptyViewStatus(0);
                    // Hands the bundle to the service, empties its rows and asks it for data. The
                    // replies this fragment handles are GetSuccEvent and GetErrorEvent.
                    playService.setList(playBundle);
                    playService.clearData();
                    playService.getData(true);
                }

                mAdapter.notifyDataSetChanged();
                vp2Content.postDelayed(runnable3 = () -> {
                    // Jumps without animation. position still holds this index, so showVideo stays
                    // idle until currPos matches it.
                    vp2Content.setCurrentItem(position,false);
                    vp2Content.postDelayed(runnable4 = () -> {
                        // getItem can return null when the selected page has no item yet, which is
                        // why it is checked before loading.
                        if(mAdapter.getItem(currPos)!=null)
                            mAdapter.getItem(currPos).getData(true);
                    },50);
                },50);
            },50);
        },50);
    }


    /**
     * Reads the service's state. Pausing shows the seek bar and play icon so the user can seek.
     * Resuming hides the bar. Nothing happens while unbound.
     */
    private  void togglePlayState() {
        if(null != playService) {
            if (playService.isPlaying()) {
                EventBus.getDefault().post(new PauseEvent());
                mSeekBarProgress.setVisibility(View.VISIBLE);
                if(null != ivPlay)
                    ivPlay.setVisibility(View.VISIBLE);
            } else {
                EventBus.getDefault().post(new PlayResumePlayEvent());
                mSeekBarProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts PlayService if it isn't running, then binds to it. It wires the adapter, pager,
     * refresh layout, seek bar and both gesture detectors, and applies a stored bundle or asks for
     * the first list.
     */
    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {

        // A started service keeps running after this fragment unbinds, so playback outlives the
        // view.
        if(!ServiceUtils.isServiceRunning(PlayService.class)) {
            getActivity().startService(new Intent(getContext(), PlayService.class));
        }

        serviceConnection = new ServiceConnection() {//音乐播放界面与PlayService建立连接返回的connection回调

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                playService = ((PlayService.MyBinder) binder).getService();//获取到PlayService
                // The presenter belongs to the service. mPresenter stays null until this point,
                // which is why other code checks it.
                mPresenter = playService.getPresenter();

                if(!TextUtils.isEmpty(addVideoId))
                    mPresenter.videoIdsSet.add(addVideoId);
                // EventBus throws if one subscriber is registered twice, so the service is
                // registered only when it isn't already.
                if(!EventBus.getDefault().isRegistered(playService))
                    org.greenrobot.eventbus.EventBus.getDefault().register(playService);

                // The service already holds a list, for example when the fragment is recreated
                // during playback. That list is restored and the pager jumps to the service's
                // position instead of fetching again. A bundle handed in before the bind is
                // applied now, so its list is fetched through the service.
                if(playBundle != null)
                    getBundle();
                else if(playService.getDataBeans() != null && !playService.getDataBeans().isEmpty())
                {
                    // While true, showVideo skips StartPlayEvent, so restoring the pager onto the
                    // service's current video doesn't restart it. It is cleared after the jump.
                    isLoadServiceData=true;
                    llNet.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    vp2Content.removeCallbacks(runnable1);
                    vp2Content.removeCallbacks(runnable2);
                    vp2Content.removeCallbacks(runnable3);
                    vp2Content.removeCallbacks(runnable4);
                    vp2Content.postDelayed(runnable1 = () -> {

                        // Reuses the service's rows instead of fetching them again.
                        mAdapter.addAllData(playService.getDataBeans());
                        vp2Content.postDelayed(runnable2 = () -> {
                            vp2Content.setCurrentItem(playService.getCurrPos(),false);
                            if(mAdapter.getItem(playService.getCurrPos())!= null)
                                mAdapter.getItem(playService.getCurrPos()).getData(false);
                            isLoadServiceData = false;
                        },50);

                    },50);

                }
                else
                {
                    setEmptyViewStatus(0);
                    playService.getData(false);
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

                // With the service gone, the null checks elsewhere skip every service call.
                playService = null;
            }
        };

        ServiceUtils.bindService(PlayService.class, serviceConnection, Context.BIND_IMPORTANT);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        // The no-network panel is shown only while offline.
        llNet.setVisibility(NetworkUtils.isConnected()?View.GONE:View.VISIBLE);
        onNetworkStatusChangedListener =new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {

                // After reconnecting, it fetches only when the service holds no rows, so a list
                // already showing is kept.
                if(playService !=null)
                {
                    setEmptyViewStatus(0);
                    if(playService.getDataBeans() == null || playService.getDataBeans().isEmpty())
                        playService.getData(false);
                }
                llNet.setVisibility(NetworkUtils.isConnected()?View.GONE:View.VISIBLE);
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener);
        // Moves the title bar below the status bar by setting its top margin to the status bar
        // height.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cl_title.getLayoutParams();
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        cl_title.setLayoutParams(params);
        mAdapter = new TCVodPlayerAdapter(this);
        vp2Content.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one built.
        vp2Content.setOffscreenPageLimit(2);
        vp2Content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Repeat selections, such as setCurrentItem on the page already shown, are
                // ignored.
                if(currPos == position)  {
                    return;
                }
                // Pauses on every page change. The new page's touch listener is removed until
                // showVideo reattaches it after the page settles.
                EventBus.getDefault().post(new PauseEvent());
                if(mAdapter.getItem(position) != null)
                mAdapter.getItem(position).setOnTouchListener(null);
                currPos = position;
                // Prefetches near the end. With 10 rows, selecting index 7 (10 − 3) fetches the
                // next page when no fetch is pending and the service is bound.
                if (mAdapter.getItemCount() > 0 && position >= (mAdapter.getItemCount() - 3) && !isLoad) {
                    isLoad = true;
                    if(playService != null)
                    {
                        setEmptyViewStatus(0);
                        playService.getData(true);
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // The transformer runs for every page on each scroll frame. An offset of exactly 0 means a
        // page sits fully in view, and showVideo's position and lastPos checks keep repeated calls
        // from restarting playback.
        vp2Content.setPageTransformer((view, position) -> {

            if (position != 0.0F)
                return;
             showVideo(false);


        });
        // Pull-to-refresh asks the service for data with false, the same call used for the first
        // list.
        swipeRefreshLayoutList.setOnRefreshListener(refreshLayout -> {
            if (playService != null) {
                setEmptyViewStatus(0);
                playService.getData(false);
            }
        });
        // Load-more gestures are off, so later pages come from the prefetch in onPageSelected.
        swipeRefreshLayoutList.setEnableLoadMore(false);
        swipeRefreshLayoutList.setOnLoadMoreListener(refreshLayout -> {
            if (playService != null) {
                setEmptyViewStatus(0);
                playService.getData(true);
            }
        });
        // Binding completes later on the main thread, so playService is normally null here and
        // onServiceConnected does the first fetch.
        if(playBundle != null)
        {

            getBundle();
        }
        else {
            isRem = true;
            if (playService != null) {
                setEmptyViewStatus(0);
                playService.getData(false);
            }
        }

        mSeekBarProgress.setOnSeekBarChangeListener(new PointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(PointSeekBar seekBar, int progress, boolean fromUser) {
                if (null != mGestureVideoProgressLayout && fromUser) {
                    mGestureVideoProgressLayout.show();
                    if(playService != null)
                    {
                        // Maps the bar to a time. Progress 30 of max 100 with a 200000 ms duration
                        // gives 60000 ms, shown as "01:00 | 03:20".
                        float dragingSelection = ((float) progress / seekBar.getMax()) * playService.getDuration();
                        mGestureVideoProgressLayout.setTimeText(formattedTime((long) dragingSelection) + " | " + formattedTime(playService.getDuration()));
                        mGestureVideoProgressLayout.setProgress(progress);
                    }

                }
            }
            @Override
            public void onStartTrackingTouch(PointSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(PointSeekBar seekBar) {

                final int progress = seekBar.getProgress();
                final int max = seekBar.getMax();
                // Seeks to progress/max, for example 25/100 seeks to 0.25, then resumes. Pager
                // swiping, turned off by the seek gesture, is turned back on.
                if (progress >= 0 && progress <= max) {
                    EventBus.getDefault().post(new PlaySeekEvent((float) progress / max));
                    EventBus.getDefault().post(new PlayResumePlayEvent());
                    mSeekBarProgress.setVisibility(View.GONE);

                    if(vp2Content != null)
                        vp2Content.setUserInputEnabled(true);
                }
            }
        });
        // Single taps toggle playback, double taps like, and drags go to the video gesture
        // detector.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // Only the first double tap posts a LikeEvent at the tap point. It also cancels
                // the toggle queued by the pair's first tap and closes the like window 300 ms
                // later.
                if(!isLike) {
                    LikeEvent likeEvent = new LikeEvent(e.getX(), e.getY());
                    EventBus.getDefault().post(likeEvent);
                }
                isLike = true;
                getView().removeCallbacks(toggleRunnable);
                getView().removeCallbacks(isLikeRunnable);
                getView().postDelayed(isLikeRunnable,300);

                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Inside the like window another tap posts a LikeEvent and queues another close of
                // the window.
                if(isLike) {

                    LikeEvent likeEvent = new LikeEvent(e.getX(), e.getY());
                    EventBus.getDefault().post(likeEvent);
                    getView().postDelayed(isLikeRunnable,300);

                }
                else {

                    // Waits 300 ms so a following double tap can cancel the toggle.
                    getView().postDelayed(toggleRunnable,300);

                }
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The first event can be null, for example when the down event wasn't seen by this
                // detector.
                if (null == e1 || null == e2) return false;
                if (null != mVideoGestureDetector) {
                    // Passes the view height and drag distances to VideoGestureDetector, whose
                    // listener set below gets the seek progress.
                    mVideoGestureDetector.check(getView().getHeight(), e1, e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                if (null != mVideoGestureDetector) {
                    // Starts each drag from the view width and the bar's current progress.
                    mVideoGestureDetector.reset(getView().getWidth(), mSeekBarProgress.getProgress());
                }
                return true;
            }
        });
        // With long press off, a slow drag is still reported as a scroll instead of ending in a
        // long press.
        mGestureDetector.setIsLongpressEnabled(false);

        mVideoGestureDetector = new VideoGestureDetector(getContext());
        mVideoGestureDetector.setVideoGestureListener(new VideoGestureDetector.VideoGestureListener() {
            @Override
            public void onSeekGesture(int incrementProgress) {

                // Swiping is turned off so the drag moves the seek bar instead of the page.
                // ACTION_UP or onStopTrackingTouch turns it back on.
                if(vp2Content != null)
                    vp2Content.setUserInputEnabled(false);

                mIsChangingSeekBarProgress = true;
                mSeekBarProgress.setVisibility(View.VISIBLE);

                int targetProgress = incrementProgress;
                if (null != mGestureVideoProgressLayout) {

                    // Clamps to the bar's range, so 120 with max 100 becomes 100, and −5 becomes
                    // 0. This clamp runs only when the progress layout exists.
                    if (targetProgress > mSeekBarProgress.getMax()) {
                        targetProgress = mSeekBarProgress.getMax();
                    }
                    if (targetProgress < 0) {
                        targetProgress = 0;
                    }
                    mGestureVideoProgressLayout.setProgress(targetProgress);
                    mGestureVideoProgressLayout.show();
                    if(playService != null)
                    {
                        float dragingSelection = ((float) targetProgress / mSeekBarProgress.getMax()) * playService.getDuration();
                        mGestureVideoProgressLayout.setTimeText(formattedTime((long) dragingSelection) + " | " + formattedTime(playService.getDuration()));
                    }

                }
                if (null != mSeekBarProgress) {
                    mSeekBarProgress.setProgress(targetProgress);
                }
            }

            @Override
            public void onBrightnessGesture(float brightnessPercent) {

            }

            @Override
            public void onVolumeGesture(float volumePercent) {

            }
        });

        swipeRefreshLayoutList.setEnabled(true);
        swipeRefreshLayoutList.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
               // The title bar follows the header as it is pulled down.
               mOffset = offset;
               cl_title.setTranslationY(mOffset);
               // Below 160 px the shop title fades with the pull, so percent 0.4 gives alpha 0.6.
               // At 160 px or more the refresh title replaces it.
               if(mOffset < 160) {
                   rl_title_shop.setVisibility(View.VISIBLE);
                   fl_title_refresh.setVisibility(View.INVISIBLE);
                   rl_title_shop.setAlpha(1 - Math.min(percent, 1));
               }
                else if(mOffset >= 160){
                   rl_title_shop.setVisibility(View.INVISIBLE);
                   fl_title_refresh.setVisibility(View.VISIBLE);
               }else  if(mOffset == 0){
                   rl_title_shop.setVisibility(View.VISIBLE);
                   fl_title_refresh.setVisibility(View.INVISIBLE);
                   rl_title_shop.setAlpha(1 - Math.min(percent, 1));
               }


                Log.e("onHeaderPulling--11--", "" + mOffset);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                // Restores the title to full opacity and stops the loading animation started in
                // onRefresh.
                isRefresh = false;
                rl_title_shop.setVisibility(View.VISIBLE);
                rl_title_shop.setAlpha(1);
                fl_title_refresh.setVisibility(View.INVISIBLE);
                Log.e("onHeaderFinish-44--", "" + mOffset);
                loadingview.stop();
                loadingview.setVisibility(View.GONE);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resets the title offset and shows the animated refresh title while data loads.
                isRefresh = true;
                mOffset = 0;
                cl_title.setTranslationY(mOffset);
                rl_title_shop.setVisibility(View.INVISIBLE);
                fl_title_refresh.setVisibility(View.VISIBLE);
                loadingview.start();
                loadingview.setVisibility(View.VISIBLE);
                Log.e("onRefresh--33--", "" + mOffset);

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {


            }
        });

        vp2Content.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    /**
     * Shared by every load chain. Each chain reassigns them, and each new load cancels all four
     * first, so only the newest chain's steps run.
     */
    Runnable runnable1;
    Runnable runnable2;
    Runnable runnable3;
    Runnable runnable4;
    private boolean isLoadServiceData = false;


    /**
     * Runs only once the pager is on the requested page, or when no page was requested. With
     * fromEvent true it only reattaches touch and hides the bar. Otherwise a page that settles
     * again restarts playback only if the service isn't playing, while a new page records lastPos,
     * posts StartPlayEvent and requests audio focus.
     */
    private void showVideo(boolean fromEvent) {

        if(position <= 0 || position == currPos) {
            position = -1;
            // Posted so the work runs after the current transform pass has finished.
            getView().post(() -> {

                if (!fromEvent) {

                    // Same page settling again, for example after a small drag that snaps back.
                    if (lastPos == currPos) {
                        if(!isLoadServiceData)
                        {
                            if(playService == null || !playService.isPlaying()) {
                                EventBus.getDefault().post(new StartPlayEvent(mAdapter.getItem(currPos).getDataBean(), currPos));
                            }
                        }
                    } else {
                        // Records the page first, so a repeat transform call for it takes the
                        // branch above.
                        lastPos = currPos;
                        if(!isLoadServiceData) {
                            EventBus.getDefault().post(new StartPlayEvent(mAdapter.getItem(currPos).getDataBean(), currPos));
                        }
                        // Requests music focus with a listener that posts PauseEvent on any change
                        // other than a gain.
                        audioManager.requestAudioFocus(new RecommendAudioFocusListener(this), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    }

                }
                if (mAdapter.getItem(currPos) != null)
                    mAdapter.getItem(currPos).setOnTouchListener(this::onTouch);
                mSeekBarProgress.setVisibility(View.GONE);
            });
        }

    }


    /**
     * Back posts ChangPageEvent 1 for the Redcord and Zan types and 0 for the rest. tv_setNet
     * retries the first list.
     */
    @OnClick({R.id.tv_setNet,R.id.superplayer_iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.superplayer_iv_back:
                if (TextUtils.equals(FMListFragment.Type.Redcord.name(), type) || TextUtils.equals(FMListFragment.Type.Zan.name(), type)) {
                    EventBus.getDefault().post(new ChangPageEvent(1));
                } else {

                    EventBus.getDefault().post(new ChangPageEvent(0));
                }

                break;
            case R.id.iv_search:
                openActivity(SearchActivity.class);
                break;
            case R.id.tv_setNet:
                isRem = true;
                setEmptyViewStatus(0);
                if(playService != null)
                {
                    setEmptyViewStatus(0);
                    playService.getData(false);
                }
                break;
        }
    }

    /**
     * Rows are added in a 50 ms chain. A first page also clears the adapter at once, selects row 0
     * and loads it, and empty pages mark no more data.
     */
    @Subscribe
    public void getSucc(GetSuccEvent event) {

        // A null list ends both refresh and load more with no more data. The no-data panel is
        // shown only for a first page.
        if (event.getData() == null) {
            isLoad = false;
            setEmptyViewStatus(2);
            swipeRefreshLayoutList.finishRefreshWithNoMoreData();
            swipeRefreshLayoutList.finishLoadMoreWithNoMoreData();
            if (event.getPageInfo().isFirstPage()) {
                llNoData.setVisibility(View.VISIBLE);
            }
            return;
        }
        llNet.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        // A first page replaces the rows, and any other page is appended.
        if (event.getPageInfo().isFirstPage()) {
            if (event.getData().size() == 0) {
                setEmptyViewStatus(1);
                llNoData.setVisibility(View.VISIBLE);
                swipeRefreshLayoutList.finishRefreshWithNoMoreData();//完成刷新并标记没有更多数据
            } else {
                swipeRefreshLayoutList.finishRefresh();
            }

            // The old rows go now, and the new ones are added 50 ms later by runnable1.
            mAdapter.clearData();
        } else {
            if (event.getData().size() == 0) {
                setEmptyViewStatus(1);
                swipeRefreshLayoutList.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            } else {
                llNoData.setVisibility(View.GONE);

                swipeRefreshLayoutList.finishLoadMore();
            }
        }
        // Cancels any pending chain so an older batch or bundle jump can't run after this result.
        vp2Content.removeCallbacks(runnable1);
        vp2Content.removeCallbacks(runnable2);
        vp2Content.removeCallbacks(runnable3);
        vp2Content.removeCallbacks(runnable4);
        vp2Content.postDelayed(runnable1=()->
        {
            for(FMListBean.DataBean item : event.getData()) {
                mAdapter.addData(item);
            }
            mAdapter.notifyDataSetChanged();
            // Cleared once the rows are added: a prefetch started while they were still queued
            // had its answer cancel this step, and the rows were lost.
            isLoad = false;
            vp2Content.postDelayed(runnable2=()->
            {
                // Only a first page resets the pager to row 0 and loads it. Appended pages leave
                // the current page alone.
                if (mPresenter.pageInfo.isFirstPage()){
                    vp2Content.setCurrentItem(0);
                    if(mAdapter.getItem(0) != null) {
                        mAdapter.getItem(0).getData(true);
                    }
                }
            },50);
        },50);

    }
    @Subscribe
    public void showVideoEvent(ShowVideoEvent event) {

       showVideo(true);
    }
    /**
     * Moves forward unless on the last row, so with 5 rows and currPos 4 nothing happens.
     */
    @Subscribe
    public void nextEvent(NextEvent event) {

        if(vp2Content != null)
        {
            if(currPos+1 < mAdapter.getItemCount()) {
                vp2Content.setCurrentItem(currPos + 1);
            }
        }
    }
    /**
     * Moves back unless currPos is 0.
     */
    @Subscribe
    public void lastEvent(LastEvent event) {

        if(vp2Content != null)
        {
            if(currPos-1 >= 0) {
                vp2Content.setCurrentItem(currPos - 1);
            }
        }
    }

    /**
     * Clears the pending flag so a later prefetch can retry, and ends refresh and load more.
     */
    @Subscribe
    public void getError(GetErrorEvent event) {

        isLoad = false;
        setEmptyViewStatus(2);
        swipeRefreshLayoutList.finishRefreshWithNoMoreData();
        swipeRefreshLayoutList.finishLoadMoreWithNoMoreData();
    }

    @Subscribe
    public void ononPlayStartEvent(onPlayStartEvent event) {

        if(ivPlay != null)
            ivPlay.setVisibility(View.GONE);
    }

    /**
     * When a video ends, the pager advances to the next row and stays on the last one.
     */
    @Subscribe
    public void onPlayEndEvent(PlayEndEvent event) {

        if(vp2Content != null)
        {
            if(currPos+1 < mAdapter.getItemCount()) {
                vp2Content.setCurrentItem(currPos + 1);
            }
        }
    }


    /**
     * Every touch on the current item goes to the tap detector. On ACTION_UP the drag flag is
     * cleared, and if the video detector is in progress mode the seek is committed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (null != mGestureDetector)
            mGestureDetector.onTouchEvent(event);
        // Cleared before the seek below, so the next progress update may move the bar again.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mIsChangingSeekBarProgress = false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (null != mVideoGestureDetector && mVideoGestureDetector.isVideoProgressModel()) {
                // Clamps and converts to a fraction, so 150 with max 100 becomes 100 and seeks to
                // 1.0.
                int seekBarSelection = mVideoGestureDetector.getVideoProgress();

                // MAX VALUE
                if (seekBarSelection > mSeekBarProgress.getMax()) {
                    seekBarSelection = mSeekBarProgress.getMax();
                }
                // MIN VALUE
                if (seekBarSelection < 0) {
                    seekBarSelection = 0;
                }

                mSeekBarProgress.setProgress(seekBarSelection);
                    EventBus.getDefault().post(new PlaySeekEvent(seekBarSelection * 1.0f / mSeekBarProgress.getMax()));
                mSeekBarProgress.setVisibility(View.GONE);

                if(vp2Content != null)
                    vp2Content.setUserInputEnabled(true);
            }
        }
        // Returns true to consume every touch on the item.
        return true;
    }

    /**
     * Turns player progress into bar progress. 30000 of 120000 gives 0.25, or 25 on a bar of max
     * 100. A zero duration gives 1, and zero progress always gives 0.
     */
    @Subscribe
    public void updatePlayProgress(UpdatePlayProgressEvent event) {

        float seekBarSelection;
        // The bar ratio is guarded against a zero duration.
        if(event.getmDuration() > 0)
            seekBarSelection = (float)event.getProgress() / (float)event.getmDuration();
        else
            seekBarSelection =1;
        // Zero progress forces the bar to 0 even when the duration is 0.
        if(event.getProgress() == 0)
        {
            seekBarSelection =0;
        }

        if (seekBarSelection >= 0 && seekBarSelection <=1) {
            if (null != mSeekBarProgress) {
                seekBarSelection =Math.round(seekBarSelection*mSeekBarProgress.getMax());
                if (!mIsChangingSeekBarProgress) {
                    mSeekBarProgress.setProgress((int) seekBarSelection);
                }
            }
        }

        // Whole percent for history: 30000 of 120000 gives 25.
        int  precent = (int)(((float)event.getProgress() / (float)event.getmDuration())* 100);
        if(mAdapter.getItem(currPos) == null)
            return;
        FMListBean.DataBean bean = mAdapter.getItem(currPos).getDataBean();

        if(bean == null)
            return;
        // Records history and posts VideoPlayEvent only when the whole percent changes.
        if (precent != lastProgress) {
            lastProgress = precent;
            mPresenter.recordHistoryVideo(bean.getId(), String.valueOf(precent));
            EventBus.getDefault().post(new VideoPlayEvent(bean, precent));
        }

    }

    /**
     * Drops the milliseconds and splits the rest into hours, minutes and seconds. 3725000 ms gives
     * "01:02:05", and 65000 ms gives "01:05" without an hour field.
     */
    protected String formattedTime(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;

        if (hour == 0) {
            return asTwoDigit(minute) + ":" + asTwoDigit(second);
        } else {
            return asTwoDigit(hour) + ":" + asTwoDigit(minute) + ":" + asTwoDigit(second);
        }
    }

    /**
     * Pads single digits with a zero, so 5 gives "05". Values of 10 or more, such as 100, stay as
     * they are.
     */
    protected String asTwoDigit(long number) {
        String prefix = (number < 10) ? "0" : "";
        return prefix + String.valueOf(number);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    private PlayService playService;
    private AudioManager audioManager;
    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;
    private ServiceConnection serviceConnection;

    /**
     * Unbinds from the service and removes the network listener registered in initViewsAndEvents.
     */
    @Override
    public void onDestroy() {

        if (serviceConnection != null) {
            ServiceUtils.unbindService(serviceConnection);
        }
        super.onDestroy();
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
    }

    /**
     * Status 0 clears the empty-view text and image while loading. Any other status shows the
     * no-data text and icon.
     */
    @Override
    public void setEmptyViewStatus(int status) {
        super.setEmptyViewStatus(status);
        if(status == 0)
        {
            tvNoData.setText("");
            ivNoData.setImageResource(0);
        }
        else{

            tvNoData.setText("暂无数据");
            ivNoData.setImageResource(R.mipmap.ic_no_data);
        }

    }

    private void onStartService() {
        ServiceUtils.startService(PlayService.class);
    }
}
