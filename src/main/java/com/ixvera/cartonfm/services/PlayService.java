/*
 * Background playback service that owns one Tencent VOD player, a playlist of list items and an
 * ongoing media-control notification. Commands reach it in three ways: EventBus events handled by
 * the @Subscribe methods, string actions delivered to onStartCommand, and direct calls through
 * MyBinder. startPlay records the current item and index, persists the list through SPObjectUtils
 * and starts the video. onPlayEvent turns player callbacks into start, progress and end events,
 * and the end of a video advances to the next item. getData asks RecommendPresenter for items, and
 * the results return through getSucc, which replaces the list or appends to it depending on the
 * presenter's page.
 */
package com.ixvera.cartonfm.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvera.base.utils.SPObjectUtils;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.events.ExitEvent;
import com.ixvera.cartonfm.events.GetErrorEvent;
import com.ixvera.cartonfm.events.GetSuccEvent;
import com.ixvera.cartonfm.events.LastEvent;
import com.ixvera.cartonfm.events.LaunchAppEvent;
import com.ixvera.cartonfm.events.NextEvent;
import com.ixvera.cartonfm.events.PauseEvent;
import com.ixvera.cartonfm.events.PlayEndEvent;
import com.ixvera.cartonfm.events.PlayEvent;
import com.ixvera.cartonfm.events.PlayResumePlayEvent;
import com.ixvera.cartonfm.events.PlaySeekEvent;
import com.ixvera.cartonfm.events.StartPlayEvent;
import com.ixvera.cartonfm.events.UpdatePlayProgressEvent;
import com.ixvera.cartonfm.events.onPlayStartEvent;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.comm.presenter.RecommendPresenter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 播放服务
 */
public class PlayService extends Service implements ITXVodPlayListener, IView<List<FMListBean.DataBean>> {
    private final String TAG = PlayService.class.getSimpleName();
    // <editor-fold desc="播放器">
    private TXVodPlayer mVodPlayer;                //腾讯视频播放器
    // 播放器配置
    private TXVodPlayConfig mVodPlayConfig;        //点播配置
    // 播放
    private long mProgress;      //播放进度
    /**
     * Duration in milliseconds from the last progress event, raised to the progress value when the
     * player reports less. onPlaySeekEvent multiplies by it, so a seek made before the first
     * progress event lands at 0 s.
     */
    private long mDuration;      //视频时长
    /**
     * Item currently playing, set by startPlay and read when the notification's title, author and
     * cover are drawn.
     */
    private FMListBean.DataBean dataBean;            //当前播放数据
    /**
     * Created once in initService. getData copies its filter fields into it before every request.
     */
    private RecommendPresenter mPresenter;          //推荐 presenter
    /**
     * Playlist that next and last walk by index. onStartCommand restores it from SPObjectUtils
     * under "dataBeans" when none is held, and getSucc replaces it with a first page or extends it
     * with later pages.
     */
    private List<FMListBean.DataBean> dataBeans;     //视频集合
    /**
     * Stays -1 until startPlay runs. At that point lastEvent shows the first-item toast, and
     * nextEvent starts index 0 when the list has items.
     */
    private int currPos = -1;          //当前播放视频位置
    //服务
    private final MyBinder myBinder = new MyBinder();

    /**
     * Returned by onBind so that a bound client can reach the service's public methods directly.
     */
    public class MyBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    /**
     * Custom notification layout. Its buttons are wired once in initNotificationBar, and later
     * updates change its icon or texts and then reissue the notification.
     */
    private RemoteViews contentView;
    /**
     * The same id goes to startForeground and to every notify, so each refresh replaces the single
     * notification instead of adding one.
     */
    private int notificationId = 999;
    private Notification notification;
    /**
     * Stays null until the first refresh. initNotificationBar uses that null to run its one-time
     * setup.
     */
    private NotificationManagerCompat notificationManagerCompat;

    // </editor-fold>

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("api2", "调试：启动服务");
        // Guarded because onStartCommand and the bind callbacks register too, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initService();
    }

    public void initService() {
        // The layout is created before anything can trigger a notification refresh, which writes
        // into it.
        contentView = new RemoteViews(getPackageName(), R.layout.notification_control);
        initVodPlayer();
        mPresenter = new RecommendPresenter();
    }

    public RecommendPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!EventBus.getDefault().isRegistered(PlayService.this)) {
                    EventBus.getDefault().register(PlayService.this);
                }
                // An intent without an action does nothing. Apart from StartPlayEvent, the action
                // names match the ones set on the notification button intents.
                if (intent != null && intent.getAction() != null && !TextUtils.isEmpty(intent.getAction())) {
                    // A recreated service holds no list in memory, so it reloads the list that
                    // startPlay or getSucc persisted before acting on the command.
                    if (dataBeans == null) {
                        dataBeans = SPObjectUtils.getInstance().getDataList("dataBeans", new TypeToken<List<FMListBean.DataBean>>() {
                        }.getType());
                    }
                    String action = intent.getAction();
                    Log.e("api2", "onStartCommand:" + action);
                    if ("root".equals(action)) {
                        launchEvent(null);
                    } else if ("play".equals(action)) {
                        playEvent(null);
                    } else if ("pause".equals(action)) {
                        // The notification has a single play/pause button sending "pause", so this
                        // branch toggles: it pauses while playing and resumes otherwise.
                        if (isPlaying()) {
                            pauseEvent(null);
                        } else {
                            onResumePlay(null);
                        }
                    } else if ("next".equals(action)) {
                        nextEvent(null);
                    } else if ("last".equals(action)) {
                        lastEvent(null);
                    } else if ("cancel".equals(action)) {
                        exitEvent(null);
                    } else if ("StartPlayEvent".equals(action)) {
                        if (intent.getExtras() != null) {
                            Bundle bundle = intent.getExtras();
                            // The item comes back as a Parcelable under "dataBean" and its index
                            // under "currPos". A bundle without currPos yields index 0.
                            FMListBean.DataBean dataBean = bundle.getParcelable("dataBean");
                            int currPos = bundle.getInt("currPos");
                            startPlay(new StartPlayEvent(dataBean, currPos));
                        }
                    }
                }
            }
        });
        // The default Service result asks the system to restart a killed service with a null
        // intent, which the null check above absorbs.
        return super.onStartCommand(intent, flags, startId);
    }

    private String typeId;
    private String userId;

    /**
     * Empties the held list in place, so a list obtained earlier from getDataBeans also becomes
     * empty. currPos and dataBean are left unchanged.
     */
    public void clearData() {
        if (dataBeans != null) {
            dataBeans.clear();
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
    }

    private String searchKey = "";
    private boolean isSearch = false;
    private boolean isHot;
    /**
     * isRem starts true, so a service that never received setList asks for the recommend feed.
     */
    private boolean isRem = true;

    /**
     * Points getData at the list an item was opened from, read from the keys FMListFragment puts
     * in the player's bundle. A list with none of them is the recommend feed.
     */
    public void setList(Bundle bundle) {
        listType = bundle.getString("type");
        typeId = bundle.getString("typeId");
        userId = bundle.getString("userId");
        searchKey = bundle.getString("searchKey", "");
        isSearch = "Search".equals(listType);
        isHot = bundle.getBoolean("isHot");
        // Example: an empty bundle gives listType, typeId and userId null, searchKey "" and isRem
        // true. A bundle whose type is "Zan" gives isRem false.
        isRem = typeId == null && userId == null && !isHot && !isSearch
                && !"Redcord".equals(listType) && !"Zan".equals(listType);
    }

    private String listType;

    /**
     * Lets the presenter either load more or refresh, then fills its filter fields and requests.
     * This service is the callback, so results arrive in getSucc or getError. The flags become
     * ints: search sends 1 and anything else 2, while hot and recommend send 1 or 0.
     */
    public void getData(boolean isMore) {
        if (isMore) {
            mPresenter.onLoadMore();
        } else {
            mPresenter.onRefresh();
        }
        mPresenter.other_user_id = userId;
        mPresenter.typeId = typeId;
        mPresenter.listType = listType;
        mPresenter.getFMList(searchKey, isSearch ? 1 : 2, isHot ? 1 : 0, isRem ? 1 : 0, this);
    }


    @Override
    public void onDestroy() {
        Log.e("api2", "onDestroy");
        // Only this method unregisters, so events stop reaching the service before its player is
        // released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
            // With the player nulled, isPlaying returns false and the null-checked handlers do
            // nothing afterwards.
            mVodPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * 进度条滑动
     *
     * @param playSeekEvent
     */
    @Subscribe
    public void onPlaySeekEvent(PlaySeekEvent playSeekEvent) {
        if (mVodPlayer != null) {
            // The percentage is a fraction (RecommendFragment sends progress / max): 0.4 with
            // mDuration 90000 seeks to 0.4 * 90000 / 1000 = 36.0 s.
            mVodPlayer.seek(playSeekEvent.getPercentage() * mDuration / 1000.0F);
        }
    }


    /**
     * 开始播放
     */
    @Subscribe
    public void startPlay(StartPlayEvent startPlayEvent) {
        Log.e("api2", "event: " + startPlayEvent.toString());
        // An event without an item is ignored and leaves the current item and index as they were.
        if (startPlayEvent.getDataBean() != null) {
            dataBean = startPlayEvent.getDataBean();
            currPos = startPlayEvent.getPosition();
            // With no list held, the single item becomes the playlist, so next and last have
            // something to index.
            if (dataBeans == null) {
                dataBeans = new ArrayList<>();
                dataBeans.add(dataBean);
            }
            // Persisting here is what lets onStartCommand restore the playlist after the service
            // is recreated.
            SPObjectUtils.getInstance().saveObject("dataBeans", dataBeans);
            mVodPlayer.stopPlay(false);
            mVodPlayer.startPlay(startPlayEvent.getDataBean().getVideo());
            // The title, author and pause icon appear at once. The cover follows when it has
            // loaded.
            startplayNotification();
        }
    }

    /**
     * Refreshes twice: first right away with the texts and pause icon, then again when Glide
     * delivers the cover, so the notification never waits for the image. Without a current item
     * nothing changes.
     */
    private void startplayNotification() {
        if (dataBean == null) {
            return;
        }
        if (contentView != null) {
            contentView.setImageViewResource(R.id.bt_notic_pause, R.mipmap.ic_notification_paue);
            contentView.setTextViewText(R.id.tv_title, dataBean.getTitle());
            contentView.setTextViewText(R.id.tv_auth, dataBean.getUser_nickname());
            refreshNotification();
            Glide.with(this).asBitmap().load(dataBean.getIcon()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Falls back to the launcher icon when no bitmap arrives.
                    if (resource != null) {
                        contentView.setImageViewBitmap(R.id.iv_cover, resource);
                    } else {
                        contentView.setImageViewResource(R.id.iv_cover, R.mipmap.ic_launcher);
                    }
                    refreshNotification();
                }
            });
        }
    }

    /**
     * 继续播放
     *
     * @param playEvent
     */
    @Subscribe
    public void playEvent(PlayEvent playEvent) {
        if (mVodPlayer != null) {
            // Only a paused player is resumed, so a repeated play command neither restarts
            // anything nor redraws the notification.
            if (!mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
                startplayNotification();
            }
        }
    }

    /**
     * 暂停播放
     *
     * @param pauseEvent
     */
    @Subscribe
    public void pauseEvent(PauseEvent pauseEvent) {
        if (mVodPlayer != null) {
            // A pause that comes from the notification toggles, resuming through playEvent when
            // playback is already paused. Any other pause, including the null events from getSucc
            // and onStartCommand, only pauses.
            if (pauseEvent != null && pauseEvent.isNotification()) {
                if (mVodPlayer.isPlaying()) {
                    mVodPlayer.pause();
                    pauseNotification();
                } else {
                    playEvent(null);
                }
            } else {
                if (mVodPlayer.isPlaying()) {
                    mVodPlayer.pause();
                    pauseNotification();
                }
            }
        }
    }

    private void pauseNotification() {
        // The play icon is shown so that, while paused, the button offers to resume.
        contentView.setImageViewResource(R.id.bt_notic_pause, R.mipmap.ic_notification_play);
        refreshNotification();
    }

    /**
     * 初始化播放器
     */
    private void initVodPlayer() {
        // Stops any earlier player so that a repeat call leaves only one active player.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
        }
        mVodPlayer = new TXVodPlayer(this);
        SuperPlayerGlobalConfig superPlayerGlobalConfig = SuperPlayerGlobalConfig.getInstance();
        mVodPlayConfig = new TXVodPlayConfig();
        File sdcardDir = getExternalFilesDir(null);
        // getExternalFilesDir returns null when that storage is unavailable, and in that case no
        // cache folder is set.
        if (sdcardDir != null) {
            mVodPlayConfig.setCacheFolderPath(sdcardDir.getPath() + "/txcache");
        }
        mVodPlayConfig.setMaxCacheItems(superPlayerGlobalConfig.maxCacheItem);
        mVodPlayer.setConfig(mVodPlayConfig);
        mVodPlayer.setRenderMode(superPlayerGlobalConfig.renderMode);
        // Looping is off so that a finished video raises the end event, which advances to the next
        // item.
        mVodPlayer.setLoop(false);
        //设置回调接口
        mVodPlayer.setVodListener(this);
        mVodPlayer.enableHardwareDecode(superPlayerGlobalConfig.enableHWAcceleration);
    }

    /**
     * 继续播放
     *
     * @param playResumePlayEvent
     */
    @Subscribe
    public void onResumePlay(PlayResumePlayEvent playResumePlayEvent) {
        // Unlike playEvent, this resumes and redraws the pause icon without checking whether the
        // player is already playing.
        if (mVodPlayer != null) {
            mVodPlayer.resume();
            resumePlayNotification();
        }
    }

    private void resumePlayNotification() {
        contentView.setImageViewResource(R.id.bt_notic_pause, R.mipmap.ic_notification_paue);
        refreshNotification();
    }

    /**
     * 刷新通知栏
     */
    public void refreshNotification() {
        // Setup runs lazily on the first refresh. Every refresh then reissues the same
        // Notification object after its RemoteViews were changed.
        initNotificationBar();
        notificationManagerCompat.notify(notificationId, notification);
    }


    //服务生命周期
    @Override
    public IBinder onBind(Intent intent) {
        // Binding, unbinding and rebinding each register again when needed, so events keep
        // reaching the service whichever of these callbacks runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return myBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onRebind(intent);
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        // 2005: 播放进度
        if (event != 2005) {
            // Progress events are left out of the log because they keep arriving throughout
            // playback.
            String msg = "TXLivePlayer onPlayEvent event: " + event + ", " + param.getString("EVT_MSG");
            TXCLog.d(TAG, msg);
        }
        // 2004: 播放开始, 2013: 准备完成
        if (event == 2004 || event == 2013) {
            //播放开始
            EventBus.getDefault().post(new onPlayStartEvent());
            // Returning here keeps start events out of the progress and end handling below.
            return;
        }
        if (event == 2005) {
            //播放进度（毫秒）
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            // Example: a progress of 5000 with a reported duration of 0 gives a duration of 5000,
            // so the progress never exceeds the duration.
            duration = duration > progress ? duration : progress;
            mDuration = duration;
            mProgress = progress;
            // The event carries whole seconds: 36500 ms of 90000 ms posts 36 and 90.
            EventBus.getDefault().post(new UpdatePlayProgressEvent(progress / 1000, duration / 1000));
        } else if (event == 2006) {
            //视频播放结束
            EventBus.getDefault().post(new PlayEndEvent());
            //自动播放下一首
            nextEvent(null);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }


    /**
     * 获取数据
     *
     * @param result
     */
    @Override
    public void getSucc(List<FMListBean.DataBean> result) {
        // On a first page, playback is paused before the new list is broadcast, and the event is
        // posted even for a null result. A first page is persisted only when startPlay next runs,
        // while later pages are persisted here.
        if (mPresenter.pageInfo.isFirstPage()) {
            pauseEvent(null);
        }
        EventBus.getDefault().post(new GetSuccEvent(result, mPresenter.pageInfo));
        // No data ends paging as a failure does (RecommendFragment), and the list is kept.
        if (result == null) {
            return;
        }
        if (mPresenter.pageInfo.isFirstPage()) {
            // The list is replaced by reference, so currPos now indexes into the new page.
            dataBeans = result;
        } else {
            if (dataBeans == null) {
                dataBeans = new ArrayList<>();
            }
            dataBeans.addAll(result);
            SPObjectUtils.getInstance().saveObject("dataBeans", dataBeans);
        }
    }

    @Override
    public void getError(int code, String msg) {
        // The code and message are not forwarded, so listeners learn only that the request failed.
        EventBus.getDefault().post(new GetErrorEvent());
    }


    /**
     * 下一首
     *
     * @param event
     */
    @Subscribe
    public void nextEvent(NextEvent event) {
        // At the last item nothing happens. After a move, the next page is requested once the new
        // index falls within the last five items. With 20 items, moving to index 15 or later
        // triggers a load, while moving to index 14 does not.
        if (currPos + 1 < dataBeans.size()) {
            startPlay(new StartPlayEvent(dataBeans.get(currPos + 1), currPos + 1));
            if (currPos + 1 > dataBeans.size() - 5) {
                getData(true);
            }
        }
    }

    /**
     * 上一首
     *
     * @param event
     */
    @Subscribe
    public void lastEvent(LastEvent event) {
        // At index 0, or before any start, a toast is shown instead. Going back never loads more
        // data.
        if (currPos - 1 >= 0) {
            startPlay(new StartPlayEvent(dataBeans.get(currPos - 1), currPos - 1));
        } else {
            ToastUtils.showLong("已经是第一首了");
            return;
        }

    }

    /**
     * 初始化通知栏按钮
     */
    public void initNotificationBar() {
        // Everything below runs once, guarded by the null manager, so the channel, button intents
        // and permission prompt are all fixed at first use.
        if (notificationManagerCompat == null) {
            notificationManagerCompat = NotificationManagerCompat.from(this);
            // The channel id is the package name, matching the channel created below on Android O
            // and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, AppUtils.getAppPackageName())
                    .setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                    .setOnlyAlertOnce(true)
                    .setCustomContentView(contentView)
                    .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setOngoing(true)
                    .setVibrate(null)
                    .setSound(null)
                    .setSmallIcon(R.mipmap.ic_launcher);

            // Channels exist from Android O onward. Low importance keeps this media notification
            // from making a sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(AppUtils.getAppPackageName(),
                        "媒体控制", NotificationManagerCompat.IMPORTANCE_LOW);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManagerCompat.createNotificationChannel(notificationChannel);
            }
            notification = builder.build();
            // Only on Android O and later does the service become a foreground service. Older
            // versions show the notification only through notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(notificationId, notification);
            }
            // Each button broadcasts an explicit intent to the receiver class named here, and the
            // intent's action names the command.
            Intent rootIntent = new Intent("root");
            rootIntent.setComponent(new ComponentName(getPackageName(), "com.ixvera.cartonfm.ui.Mp3Receiver"));
            // Every button shares request code 0, but their intents differ by action, so each
            // button still gets its own PendingIntent.
            PendingIntent rootPendingIntent = PendingIntent.getBroadcast(this, 0, rootIntent, 0);
            contentView.setOnClickPendingIntent(R.id.rl_root, rootPendingIntent);
            Intent pauseIntent = new Intent("pause");
            pauseIntent.setComponent(new ComponentName(getPackageName(), "com.ixvera.cartonfm.ui.Mp3Receiver"));
            PendingIntent pausePendingIntent = PendingIntent.getBroadcast(this, 0, pauseIntent, 0);
            contentView.setOnClickPendingIntent(R.id.bt_notic_pause, pausePendingIntent);
            Intent nextIntent = new Intent("next");
            nextIntent.setComponent(new ComponentName(getPackageName(), "com.ixvera.cartonfm.ui.Mp3Receiver"));
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 0, nextIntent, 0);
            contentView.setOnClickPendingIntent(R.id.bt_notic_next, nextPendingIntent);
            Intent lastIntent = new Intent("last");
            lastIntent.setComponent(new ComponentName(getPackageName(), "com.ixvera.cartonfm.ui.Mp3Receiver"));
            PendingIntent lastPendingIntent = PendingIntent.getBroadcast(this, 0, lastIntent, 0);
            contentView.setOnClickPendingIntent(R.id.bt_notic_last, lastPendingIntent);
            Intent cancelIntent = new Intent("cancel");
            cancelIntent.setComponent(new ComponentName(getPackageName(), "com.ixvera.cartonfm.ui.Mp3Receiver"));
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this, 0, cancelIntent, 0);
            contentView.setOnClickPendingIntent(R.id.bt_notic_cancel, cancelPendingIntent);
            //通知不可被清除
            notification.flags |= Notification.FLAG_NO_CLEAR;
            // When notifications are disabled, a dialog offers to open the app's settings page.
            // The check happens only during this one-time setup.
            if (!notificationManagerCompat.areNotificationsEnabled()) {
                new XPopup.Builder(this)
                        .asConfirm("", "是否前往开启通知权限", "否", "是", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                AppUtils.launchAppDetailsSettings();
                            }
                        }, null, true)
                        .show();
            }

        }
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect next and last.
     */
    public List<FMListBean.DataBean> getDataBeans() {
        return dataBeans;
    }

    public int getCurrPos() {
        return currPos;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getProgress() {
        return mProgress;
    }

    public boolean isPlaying() {
        // Reports false before the player exists and after onDestroy.
        if (mVodPlayer == null) {
            return false;
        }
        return mVodPlayer.isPlaying();
    }

    /**
     * 退出app
     *
     * @param event
     */
    @Subscribe
    public void exitEvent(ExitEvent event) {
        // Exits the whole app, not just this service.
        AppUtils.exitApp();
    }

    /**
     * 重新启动app
     *
     * @param event
     */
    @Subscribe
    public void launchEvent(LaunchAppEvent event) {
        // Brings the app to the front and collapses the notification shade.
        AppUtils.launchApp(AppUtils.getAppPackageName());
        NotificationUtils.setNotificationBarVisibility(false);
    }


    /**
     * Changes only the index while the playing item stays the same, so next and last then move
     * relative to the new position.
     */
    public void setCurrPos(int currPos) {
        this.currPos = currPos;
    }
}
