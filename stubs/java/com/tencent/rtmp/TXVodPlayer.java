package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the LiteAV VOD player. It renders and decodes nothing (the real player is native):
 * it plays a simulated clock of DURATION_MS. startPlay posts event 2004 (play begin); while playing,
 * event 2005 (progress, ints EVT_PLAY_PROGRESS_MS and EVT_PLAY_DURATION_MS) follows every second
 * on the main looper, and event 2006 (end) once the position reaches the duration.
 */
public class TXVodPlayer {
    public static final int DURATION_MS = 60000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private String url;
    private boolean playing;
    private int positionMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            positionMs = Math.min(positionMs + 1000, DURATION_MS);
            Bundle param = event("播放进度");
            param.putInt("EVT_PLAY_PROGRESS_MS", positionMs);
            param.putInt("EVT_PLAY_DURATION_MS", DURATION_MS);
            if (positionMs < DURATION_MS) {
                handler.postDelayed(this, 1000);
                send(2005, param);
            } else {
                playing = false;
                send(2005, param);
                send(2006, event("播放结束"));
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    /** Looping is not simulated: the end event always fires. */
    public void setLoop(boolean loop) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return enable;
    }

    public int startPlay(String url) {
        handler.removeCallbacksAndMessages(null);
        this.url = url;
        positionMs = 0;
        playing = true;
        handler.post(() -> send(2004, event("播放开始")));
        handler.postDelayed(tick, 1000);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        url = null;
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    /** Continues a started, unfinished play; does nothing before startPlay or after the end. */
    public void resume() {
        if (url != null && !playing && positionMs < DURATION_MS) {
            playing = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void seek(float seconds) {
        positionMs = Math.max(0, Math.min((int) (seconds * 1000), DURATION_MS));
    }

    private Bundle event(String msg) {
        Bundle param = new Bundle();
        param.putString("EVT_MSG", msg);
        return param;
    }

    private void send(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }
}
