/*
 * Shows one video item of a paged list: its cover, title, author, avatar and like, comment and
 * share counts, and handles taps on those controls. Each page starts with the list item it was
 * built with (dataBean) and fills its views from it. It then fetches the full video info through
 * PlayPresenter, and getSucc copies that info back into the list item; if a play was asked for
 * earlier (needPlay), getSucc starts it. Starting playback here means posting StartPlayEvent,
 * PlayViewEvent and VideoPlayEvent on EventBus, and a PlayViewEvent makes pages holding a
 * different video drop their pending play. Counts and follow state are kept in step through
 * EventBus events and the presenters' callbacks.
 */
package com.ixvera.cartonfm.ui.play;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.bean.FollowResultBean;
import com.ixvera.cartonfm.bean.VideoInfoBean;
import com.ixvera.cartonfm.dialog.CommentPopup;
import com.ixvera.cartonfm.dialog.ShareDialog;
import com.ixvera.cartonfm.events.CommSuccEvent;
import com.ixvera.cartonfm.events.PlayViewEvent;
import com.ixvera.cartonfm.events.ShowVideoEvent;
import com.ixvera.cartonfm.events.StartPlayEvent;
import com.ixvera.cartonfm.events.VideoPlayEvent;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseFragment;
import com.ixvera.cartonfm.ui.my.UserHomeActivity;
import com.ixvera.cartonfm.ui.my.presenter.FansPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.utils.ClickUtil;
import com.ixvera.cartonfm.utils.LoginValid;
import com.ixvera.cartonfm.widget.LikeLayout;
import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.liteav.demo.superplayer.model.LikeEvent;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the IView for its own video-info request, so PlayPresenter.videoInfo reports back into
 * getSucc and getError below.
 */
public class PlayFragment extends BaseFragment<PlayPresenter> implements IView<VideoInfoBean> {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.main_super_player_view)
    TXCloudVideoView txcVodVideoView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.civ_avatar)
    ImageView civAvatar;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_like)
    LikeLayout llLike;

    private int lastProgress = 0;

    /**
     * Set when playback was asked for but could not start yet (no player view or no video URL);
     * getSucc starts playback if it is still true when the info arrives, and pause() clears it.
     */
    private boolean needPlay = false;
    /**
     * Stays false until the first lazyInit has run, so that first getData call always requests the
     * info even if videoInfoBean is already set.
     */
    private boolean isLazyInit = false;

    /**
     * Last comment popup shown; kept so that a later tap on any control can dismiss it first.
     */
    private BasePopupView commentPopup;
    /**
     * Detail info from the server; null until getSucc gets a response and again after destroy(),
     * and most tap handlers do nothing while it is null.
     */
    VideoInfoBean videoInfoBean;
    private FMListBean.DataBean dataBean;
    /**
     * Comment to jump to: when set, getSucc opens the comment popup with it, and the comment tap
     * clears it so it is used once.
     */
    private String comment_id = null;
    /**
     * Index of this page in the list, passed on in StartPlayEvent.
     */
    private int position;

    private FansPresenter fansPresenter;

    public PlayFragment() {
    }

    public PlayFragment(FMListBean.DataBean dataBean, int position) {
        this.dataBean = dataBean;
        this.position = position;
    }

    /**
     * Used when a page must open on a given comment; see comment_id.
     */
    public PlayFragment(FMListBean.DataBean dataBean, String comment_id, int position) {
        this.dataBean = dataBean;
        this.comment_id = comment_id;
        this.position = position;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_play;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // Runs before isLazyInit is set, so the first load always asks for the info.
        getData(needPlay);
        isLazyInit = true;
    }

    public void getData(boolean needPlay) {
        getData(needPlay, false);
    }

    /**
     * Either loads the info and leaves playing to getSucc, or plays at once when the info is
     * already there. Example: with force=true the info is fetched again even though videoInfoBean
     * is set, and any play waits for that response.
     */
    public void getData(boolean needPlay, boolean force) {
        this.needPlay = needPlay;
        // Request video info when it is missing, not yet lazily initialised, or a reload is forced
        if ((videoInfoBean == null || !isLazyInit || force) && mPresenter != null && dataBean != null) {
            mPresenter.videoInfo(dataBean.getVideo_id(), this);
        } else if (needPlay && dataBean != null) {
            play();
        }
    }

    /**
     * Builds the like callback and fills the views from the list item's values; getSucc later
     * overwrites them with the detail values.
     */
    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        fansPresenter = new FansPresenter();

        // Flips the like state locally instead of reading the response: is_like 0 with fabulous 9
        // becomes is_like 1 with fabulous 10 and the filled icon, and a second success flips it
        // back to 0 and 9.
        addLikeView = new IView() {

            @Override
            public void getSucc(Object data) {
                if (videoInfoBean != null) {
                    videoInfoBean.setIs_like(videoInfoBean.getIs_like() == 1 ? 0 : 1);
                    videoInfoBean.setFabulous(videoInfoBean.getFabulous() + (videoInfoBean.getIs_like() == 1 ? 1 : -1));
                    tvZan.setText(StringUtils.getWanStr(videoInfoBean.getFabulous()));
                    Drawable top = getResources().getDrawable(videoInfoBean.getIs_like() == 1 ? R.mipmap.ic_zan : R.mipmap.ic_unzan);
                    // A drawable passed to setCompoundDrawables needs its bounds set first or it
                    // is not drawn; 37dp is the icon size used here.
                    top.setBounds(0, 0, ConvertUtils.dp2px(37), ConvertUtils.dp2px(37));
                    tvZan.setCompoundDrawables(null, top, null, null);
                }
            }

            @Override
            public void getError(int code, String msg) {

            }
        };

        if (dataBean != null) {
            ImageLoader.displayCircle(getContext(), civAvatar, dataBean.getHead_img(), R.mipmap.ic_avatar);
            if (tvZan != null)
                tvZan.setText(StringUtils.getWanStr(dataBean.getFabulous()));
            if (tvPinglun != null)
                tvPinglun.setText(StringUtils.getWanStr(dataBean.getComment_volume()));
            if (tvShare != null)
                tvShare.setText(StringUtils.getWanStr(dataBean.getForwar_volume()));
            if (tvAuth != null)
                tvAuth.setText(dataBean.getUser_nickname());
            if (tvTitle != null)
                tvTitle.setText(dataBean.getTitle());
            if (ivBg != null)
                ImageLoader.loadNetImageNoCache(getContext(), dataBean.getImg_url(), 0, 0, ivBg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches while the info is still missing, keeping a play asked for before it, but never
        // starts playback from here.
        if (videoInfoBean == null) {
            getData(needPlay);
        }

    }

    /**
     * Lets the owner receive touches on the cover image; does nothing before the views are bound.
     */
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        if (ivBg != null)
            ivBg.setOnTouchListener(touchListener);
    }

    @Subscribe
    public void followResultBean(FollowResultBean followResultBean) {
        // Updates the follow mark only when the change concerns this video's author; √ means
        // followed (1), + means not.
        if (videoInfoBean != null && TextUtils.equals(followResultBean.getUserId(), videoInfoBean.getUser_id())) {
            videoInfoBean.setIs_follow(followResultBean.getFollow());
            tvFollow.setText(followResultBean.getFollow() == 1 ? "√" : "+");
        }
    }

    @OnClick({R.id.tv_share, R.id.tv_pinglun, R.id.tv_zan, R.id.civ_avatar, R.id.tv_follow})
    public void onClick(View view) {
        // Taps that ClickUtil rejects are dropped before anything else happens.
        if (!ClickUtil.canClick()) {
            return;
        }
        // Any open comment popup is closed first, so a tap on another control does not stack on
        // top of it.
        if (commentPopup != null && commentPopup.isShow()) {
            commentPopup.dismiss();
        }
        int viewID = view.getId();
        if (viewID == R.id.tv_share) {
            AccountManger.getInstance().checkLoginAction(bean -> {
                new XPopup.Builder(getActivity())
                        .asCustom(new ShareDialog(getContext(), dataBean, new ShareDialog.Back() {
                            @Override
                            public void back() {
                                // The share count is raised by one per completed share callback,
                                // and only once the info has loaded.
                                if (videoInfoBean == null) {
                                    return;
                                }
                                videoInfoBean.setForwar_volume(videoInfoBean.getForwar_volume() + 1);
                                tvShare.setText(StringUtils.getWanStr(videoInfoBean.getForwar_volume()));
                            }
                        }))
                        .show();
            });
        } else if (viewID == R.id.tv_pinglun) {
            // The comment popup needs the loaded info, so taps before getSucc are ignored.
            if (videoInfoBean == null) {
                return;
            }
            commentPopup = new XPopup.Builder(getContext()).moveUpToKeyboard(false).enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new CommentPopup(getContext(), videoInfoBean, comment_id))
                    .show();
            // Cleared after first use so that later taps open the comments without jumping to that
            // comment.
            comment_id = null;
        } else if (viewID == R.id.tv_zan) {
            if (LoginValid.Companion.isLogin()) {
                if (videoInfoBean == null) {
                    return;
                }
                // addLikeView toggles the shown state when the request succeeds; a failure leaves
                // it unchanged.
                mPresenter.addLike(videoInfoBean.getId(), addLikeView);
            } else {
                // After the login action the info is fetched again with force=true and no play, so
                // values requested with the user id are refreshed.
                AccountManger.getInstance().checkLoginAction(bean -> {
                    getData(false, true);
                });
            }

        } else if (viewID == R.id.civ_avatar) {
            if (LoginValid.Companion.isLogin()) {
                // The list item's author id is preferred, the detail info is the fallback, and
                // with neither the tap does nothing.
                String userId = null;
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getUser_id())) {
                    userId = dataBean.getUser_id();
                } else if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getUser_id())) {
                    userId = videoInfoBean.getUser_id();
                }
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                openActivity(UserHomeActivity.class, bundle);
            } else {
                AccountManger.getInstance().checkLoginAction(bean -> {
                    getData(false, true);
                });
            }
        } else if (viewID == R.id.tv_follow) {
            if (LoginValid.Companion.isLogin()) {
                String userId = null;
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getUser_id())) {
                    userId = dataBean.getUser_id();
                } else if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getUser_id())) {
                    userId = videoInfoBean.getUser_id();
                }
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                // The returned follow flag decides the result: 1 shows √ and the follow toast, any
                // other value shows + and the unfollow toast.
                fansPresenter.follow(userId, new IView<FollowResultBean>() {
                    @Override
                    public void getSucc(FollowResultBean data) {
                        if (data.getFollow() == 1) {
                            toast("关注成功");
                            tvFollow.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 1000);
                        } else {
                            toast("取消关注成功");
                        }
                        tvFollow.setText(data.getFollow() == 1 ? "√" : "+");
                    }

                    @Override
                    public void getError(int code, String msg) {

                    }
                });
            } else {
                AccountManger.getInstance().checkLoginAction(bean -> {
                    getData(false, true);
                });
            }
        }
    }

    @Subscribe
    public void commSuccEvent(CommSuccEvent commSuccEvent) {
        // Adds one to the shown comment count when a comment event carries this video's id.
        if (videoInfoBean != null && TextUtils.equals(commSuccEvent.id, videoInfoBean.getId())) {
            videoInfoBean.setComment_volume(videoInfoBean.getComment_volume() + 1);
            tvPinglun.setText(StringUtils.getWanStr(videoInfoBean.getComment_volume()));
        }
    }

    /**
     * Drops both beans, so later responses are ignored by getSucc and getData no longer requests
     * or plays.
     */
    public void destroy() {
        videoInfoBean = null;
        dataBean = null;
    }

    public void pause() {
        needPlay = false;
        if (txcVodVideoView != null) {

        }
    }

    @Subscribe
    public void PlayViewEvent(PlayViewEvent playViewEvent) {
        // Every play() posts this event; a page holding a different video clears its pending play
        // through pause(), so a page that asked earlier does not start when its info arrives.
        if (playViewEvent != null) {
            if (dataBean != null && !TextUtils.equals(playViewEvent.getDataBean().getVideo_id(), dataBean.getVideo_id())) {
                pause();
            }
        }
    }

    public TXCloudVideoView getTxcVodVideoView() {
        return txcVodVideoView;
    }

    public FMListBean.DataBean getDataBean() {
        return dataBean;
    }

    private IView addLikeView;

    /**
     * With a player view and a video URL it starts playback by posting three events carrying the
     * list item; otherwise it sets needPlay so getSucc retries. In both cases the info is
     * requested if still missing, so that a URL can arrive.
     */
    public void play() {
        needPlay = false;
        if (txcVodVideoView != null && dataBean != null && !TextUtils.isEmpty(dataBean.getVideo())) {
            needPlay = false;
            EventBus.getDefault().post(new StartPlayEvent(dataBean, position));
            EventBus.getDefault().post(new PlayViewEvent(dataBean));
            EventBus.getDefault().post(new VideoPlayEvent(dataBean, 0));
        } else {
            needPlay = true;
        }
        if (videoInfoBean == null && dataBean != null && mPresenter != null) {
            mPresenter.videoInfo(dataBean.getVideo_id(), this);
        }
    }

    @Override
    public void getSucc(VideoInfoBean data) {
        // Responses arriving after destroy() are ignored.
        if (dataBean == null) {
            return;
        }
        if (data != null) {
            // A list item without a URL can only play once this response supplies one; only the
            // page on screen plays then.
            if (TextUtils.isEmpty(dataBean.getVideo()) && isMenuVisible()) {
                needPlay = true;
            }
            videoInfoBean = data;
            // The list item takes the server's URL, title, nickname, cover and icon, so later
            // plays and other holders of the same item see them.
            dataBean.setVideo(videoInfoBean.getVideo());
            dataBean.setTitle(videoInfoBean.getTitle());
            dataBean.setUser_nickname(videoInfoBean.getUser_nickname());
            dataBean.setImg_url(videoInfoBean.getImg_url());
            dataBean.setIcon(videoInfoBean.getIcon());
            if (civAvatar != null) {
                ImageLoader.displayCircle(getContext(), civAvatar, data.getHead_img(), R.mipmap.ic_avatar);
            }
            if (tvZan != null)
                tvZan.setText(StringUtils.getWanStr(videoInfoBean.getFabulous()));
            if (tvPinglun != null)
                tvPinglun.setText(StringUtils.getWanStr(videoInfoBean.getComment_volume()));

            if (tvShare != null)
                tvShare.setText(StringUtils.getWanStr(videoInfoBean.getForwar_volume()));
            if (tvAuth != null)
                tvAuth.setText(data.getUser_nickname());
            if (tvTitle != null)
                tvTitle.setText(data.getTitle());
            if (ivBg != null)
                ImageLoader.loadNetImageNoCache(getContext(), data.getImg_url(), 0, 0, ivBg);
            // Runs only when a play is pending; the URL copied above lets play() post the start
            // events instead of waiting again.
            if (needPlay) {
                EventBus.getDefault().post(new ShowVideoEvent());
                play();
            }
            // Opens the comments when the page was created for a given comment; the comment tap
            // then clears comment_id.
            if (!TextUtils.isEmpty(comment_id)) {
                onClick(tvPinglun);
            }
        } else {
            // A null response shows an error toast and leaves the page on the list item's values.
            toast("音频信息错误");
        }
    }

    /**
     * A double tap on the feed likes the video of the page on screen (the resumed one), as its
     * like button does, but never unlikes it: the button toggles, so a video already liked is left
     * liked (a double tap used to unlike it).
     */
    @Subscribe
    public void likeEvent(LikeEvent event) {
        if (isResumed() && tvZan != null && (videoInfoBean == null || videoInfoBean.getIs_like() != 1)) {
            onClick(tvZan);
        }
    }

    /**
     * A failed info request leaves the list item's values on screen, and a pending needPlay stays
     * set until a later response or pause().
     */
    @Override
    public void getError(int code, String msg) {

    }
}
