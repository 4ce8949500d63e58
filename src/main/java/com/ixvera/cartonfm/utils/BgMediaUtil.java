/*
 * Plays audio from a URL or a local file through one shared MediaPlayer held by a lazily created
 * singleton. The playMedia overloads reset or rebuild that player, set its source and prepare it
 * asynchronously. Once it is prepared, they report the duration in seconds to an
 * OnMediaPrepareListener, start playback and begin a 500 ms progress poll posted on mHandler. The
 * poll reports through whichever listener was stored last, and stopping, pausing, completion and
 * errors cancel it by clearing all of mHandler's callbacks. Seeking, skipping and looping act on
 * the current player and are skipped when none exists.
 */
package com.ixvera.cartonfm.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 播放音乐
 */
public class BgMediaUtil {
    private static BgMediaUtil mInstance;
    private MediaPlayer mMediaPlayer;
    /**
     * Listener from the latest play or resume call; the progress poll reports through it, so a
     * later call redirects the ticks to the new listener.
     */
    private OnMediaPrepareListener mMediaPlayInfoListener;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that first
     * calls getInstance.
     */
    private Handler mHandler = new Handler();
    /**
     * Delay in milliseconds between progress ticks.
     */
    private long sleep = 500;


    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports the position in milliseconds only while playing, but reschedules itself
            // either way, so the poll keeps running while paused until some call clears mHandler.
            if (mMediaPlayInfoListener != null && mMediaPlayer != null) {
                if (isPlaying()) {
                    mMediaPlayInfoListener.onSeekBarProgress(mMediaPlayer, mMediaPlayer.getCurrentPosition());
                }
            }
            // Clearing before posting keeps at most one pending tick, even when both the prepare
            // callback and resume have posted one.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mRunnable, sleep);
        }
    };


    private BgMediaUtil() {
    }

    public static BgMediaUtil getInstance() {
        if (mInstance == null) {
            synchronized (BgMediaUtil.class) {
                if (mInstance == null) {
                    mInstance = new BgMediaUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Exposes the live player, which may be null before the first play or after stopMedia.
     */
    public MediaPlayer getPlayMedia() {
        return mMediaPlayer;
    }

    public void playMedia(Activity activity, boolean isReset) {
        playMedia(activity, isReset);
    }


    /**
     * Prepares the source synchronously on the calling thread with looping on, and returns
     * MediaPlayer's duration in milliseconds, unlike getDuration, which gives seconds. An
     * IOException is only printed. On success the player replaces whatever was playing and is left
     * prepared but not started.
     */
    public int getRingDuring(String mUri) {
        if (mMediaPlayer == null)
            mMediaPlayer = new MediaPlayer();
        else
            mMediaPlayer.reset();
        try {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setDataSource(mUri);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mMediaPlayer.getDuration();


    }

    /**
     * 播放音效
     *
     * @param path
     */
    public void playMedia(String path, OnMediaPrepareListener listener) {
        // Plays once on the reused player, since isReset is false.
        playMedia(path, false, listener);
    }

    public void playMedia(String path, boolean isReset, OnMediaPrepareListener listener) {
        // The listener is stored before the empty-path check, so even an ignored call redirects
        // the progress ticks.
        if (listener != null) {
            this.mMediaPlayInfoListener = listener;
        }
        if (TextUtils.isEmpty(path))
            return;
        try {
            // A replaced player is released first, and a kept one is reset before its new source.
            if (mMediaPlayer != null && isReset)
                mMediaPlayer.release();
            if (mMediaPlayer == null || isReset)
                mMediaPlayer = new MediaPlayer();
            else
                mMediaPlayer.reset();

            // This overload never loops.
            mMediaPlayer.setLooping(false);
            // A path starting with "http" goes straight to the player; any other path must name an
            // existing file, and a missing file only logs and returns without calling onError.
            if (path.startsWith("http")) {
                mMediaPlayer.setDataSource(path);
            } else {
                File file = new File(path);
                if (!file.exists()) {
                    Log.e("tag", "playVoice: \u6587\u4ef6\u4e0d\u5b58\u5728");
                    return;
                }
                mMediaPlayer.setDataSource(path);
            }

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns without waiting; playback starts only in onPrepared.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mMediaPlayer) {
                    Log.e("api2", "\u5f00\u59cb\u64ad\u653e");
                    if (listener != null)
                        listener.onPrepare(getDuration());
                    mHandler.postDelayed(mRunnable, sleep);

                    mMediaPlayer.start();

                }
            });


            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mMediaPlayer) {
                    Log.e("api2", "onCompletion");
                    if (listener != null)
                        listener.onComplete();
                    // Completion cancels the poll; with looping off here, it fires at the end of
                    // the track.
                    mHandler.removeCallbacksAndMessages(null);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            // Failures thrown by the player setup calls above end up here and are passed on to the
            // listener.
            if (listener != null)
                listener.onError();
        }
    }

    /**
     * 播放音效
     *
     * @param path
     */
    public void playMedia(Context context, int playType, String path, OnMediaPrepareListener listener) {
        // Unlike the path-only overload, an empty path returns before the listener is stored.
        if (TextUtils.isEmpty(path))
            return;
        if (listener != null) {
            this.mMediaPlayInfoListener = listener;
        }
        try {
            if (mMediaPlayer == null)
                mMediaPlayer = new MediaPlayer();
            else
                mMediaPlayer.reset();

            if (path.startsWith("http")) {
                mMediaPlayer.setDataSource(path);
            } else {
                File file = new File(path);
                if (!file.exists()) {
                    Log.e("tag", "playVoice: \u6587\u4ef6\u4e0d\u5b58\u5728");
                    return;
                }
                // Local files are set through a Uri built from the absolute path, resolved with
                // the given context.
                mMediaPlayer.setDataSource(context, Uri.parse(file.getAbsolutePath()));
            }
            // playType 0 loops the track, so onCompletion does not fire for it; any other value
            // plays it once.
            mMediaPlayer.setLooping(playType == 0 ? true : false);

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mMediaPlayer) {
                    Log.e("api2", "\u5f00\u59cb\u64ad\u653e");
                    if (listener != null)
                        listener.onPrepare(getDuration());
                    mMediaPlayer.start();
                    mHandler.postDelayed(mRunnable, sleep);

                }
            });


            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mMediaPlayer) {
                    Log.e("api2", "onCompletion");
                    if (listener != null)
                        listener.onComplete();
                    mHandler.removeCallbacksAndMessages(null);

                }
            });
            // Returning false makes MediaPlayer call the completion listener afterwards, so the
            // listener receives onError followed by onComplete.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    if (listener != null)
                        listener.onError();
                    mHandler.removeCallbacksAndMessages(null);
                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError();
        }
    }

    /**
     * Same flow as the Context overload, using the activity as the context for local files, but
     * with no error listener registered.
     */
    public void playMedia(Activity activity, int playType, String path, OnMediaPrepareListener listener) {
        if (TextUtils.isEmpty(path))
            return;
        if (listener != null) {
            this.mMediaPlayInfoListener = listener;
        }
        try {
            if (mMediaPlayer == null)
                mMediaPlayer = new MediaPlayer();
            else
                mMediaPlayer.reset();

            if (path.startsWith("http")) {
                mMediaPlayer.setDataSource(path);
            } else {
                File file = new File(path);
                if (!file.exists()) {
                    Log.e("tag", "playVoice: \u6587\u4ef6\u4e0d\u5b58\u5728");
                    return;
                }
                mMediaPlayer.setDataSource(activity, Uri.parse(file.getAbsolutePath()));
            }
            mMediaPlayer.setLooping(playType == 0 ? true : false);

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mMediaPlayer) {
                    Log.e("api2", "\u5f00\u59cb\u64ad\u653e");
                    if (listener != null)
                        listener.onPrepare(getDuration());
                    mMediaPlayer.start();
                    mHandler.postDelayed(mRunnable, sleep);

                }
            });


            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mMediaPlayer) {
                    Log.e("api2", "onCompletion");
                    if (listener != null)
                        listener.onComplete();
                    mHandler.removeCallbacksAndMessages(null);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError();
        }
    }


    /**
     * Re-attaches a listener to the existing player: it reports the current duration at once and
     * replaces the completion callback, but neither starts playback nor restarts the progress
     * poll; resume does that.
     */
    public void resumePlayMedia(OnMediaPrepareListener listener) {
        if (listener != null) {
            this.mMediaPlayInfoListener = listener;
        }
        if (mMediaPlayer != null) {
            if (listener != null)
                listener.onPrepare(getDuration());
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mMediaPlayer) {
                    Log.e("api2", "onCompletion");
                    if (listener != null)
                        listener.onComplete();
                    mHandler.removeCallbacksAndMessages(null);

                }
            });
        }
    }

    /**
     * 设置MediaPlayer循环播放
     */
    public void setMediaPlayerLoop(boolean isLopping) {
        if (mMediaPlayer != null)
            mMediaPlayer.setLooping(isLopping);
    }


    /**
     * Whole seconds, truncated by integer division, e.g. 125,900 ms gives 125; 0 when there is no
     * player.
     */
    public int getDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration() / 1000;
        } else {
            return 0;
        }
    }

    /**
     * Also in seconds, while setSeekTo and the skip methods work in milliseconds.
     */
    public int getProgress() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition() / 1000;
        } else {
            return 0;
        }
    }

    /**
     * current goes straight to MediaPlayer.seekTo, so it is in milliseconds, not the seconds that
     * getProgress returns.
     */
    public void setSeekTo(int current) {

        if (mMediaPlayer != null)
            mMediaPlayer.seekTo(current);
    }

    /**
     * Callbacks for one playback: onPrepare gets the duration in seconds, and onSeekBarProgress
     * gets the position in milliseconds on each tick while playing.
     */
    public interface OnMediaPrepareListener {
        void onPrepare(int duration);

        void onSeekBarProgress(MediaPlayer mMediaPlayer, int currentPosition);

        void onError();

        void onComplete();

    }

    /**
     * 停止播放
     */
    public void stopMedia() {
        if (mMediaPlayer != null) {
            Log.e("api2 ", "\u64ad\u653e\u505c\u6b62");
            // Release frees the player, and nulling the field makes the next play call build a new
            // one.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 暂停播放
     */
    public void stopPause() {
        // Pauses without releasing, so resume can continue; the poll is cancelled even when there
        // is no player.
        if (mMediaPlayer != null) {
            Log.e("api2 ", "\u64ad\u653e\u6682\u505c");
            mMediaPlayer.pause();

        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public void pause() {

        // Acts only while playing, so the poll is left running when the player is already paused
        // or stopped.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {

            mMediaPlayer.pause();
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void resume() {
        if (mMediaPlayer != null) {
            // Restarts playback and the poll; the runnable's own clearing keeps this from doubling
            // the ticks.
            mMediaPlayer.start();
            mHandler.postDelayed(mRunnable, sleep);
        }
    }

    public void backMedia() {
        if (mMediaPlayer != null) {
            int currPos = mMediaPlayer.getCurrentPosition();
            // Jumps back 30,000 ms, i.e. 30 seconds, from the current position.
            mMediaPlayer.seekTo(currPos - 30000);
        }
    }

    public void forwardMedia() {
        if (mMediaPlayer != null) {
            int currPos = mMediaPlayer.getCurrentPosition();
            // Jumps ahead 30,000 ms, i.e. 30 seconds.
            mMediaPlayer.seekTo(currPos + 30000);
        }
    }

    public boolean setPlaySpeed(float speed) {
        // PlaybackParams exist from API 23 (M) on, so older devices get false. Any exception
        // raised while applying the speed is logged and also gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams playbackParams = mMediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speed);
                mMediaPlayer.setPlaybackParams(playbackParams);
                return true;
            } catch (Exception e) {
                Log.e("api2", "setPlaySpeed: ", e);
            }
        }
        return false;
    }

    /**
     * Formats seconds as mm:ss, or as hh:mm:ss once there is at least one hour, padding each part
     * to two digits. E.g. 3725 gives minute 62, then hour 1, minute 2 and second 5, so "01:02:05";
     * 125 gives "02:05"; zero or a negative value gives "00:00".
     */
    public String getTime(int timeSecond) {
        long hour = 0;
        long minute = 0;
        long second = 0;
        if (timeSecond > 0) {
            minute = timeSecond / 60;
            hour = minute / 60;
            minute = minute % 60;
            second = timeSecond % 60;
        } else {
            hour = 0;
            minute = 0;
            second = 0;
        }
        String strH;
        // Hours of 10 or more are printed unpadded, with as many digits as needed.
        if (hour >= 10) {
            strH = hour + "";
        } else {
            strH = "0" + hour;
        }

        String strM;
        if (minute >= 10) {
            strM = minute + "";
        } else {
            strM = "0" + minute;
        }
        String strS;
        if (second >= 10) {
            strS = second + "";
        } else {
            strS = "0" + second;
        }
        if (hour > 0) {
            return strH + ":" + strM + ":" + strS;
        } else {
            return strM + ":" + strS;
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null)
            return mMediaPlayer.isPlaying();
        return false;
    }
}
