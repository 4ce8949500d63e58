package com.tencent.liteav.demo.superplayer.model.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Stand-in for the SuperPlayer demo's swipe detector. The first move of a gesture fixes its mode:
 * a horizontal swipe seeks (progress on a 0..100 bar, relative to the start progress), a vertical
 * one on the left half sets brightness and on the right half volume (as the swiped fraction of
 * the view height).
 */
public class VideoGestureDetector {
    private static final int NONE = 0, BRIGHTNESS = 1, VOLUME = 2, PROGRESS = 3;
    /** Progress units per view width, the same scale as PointSeekBar. */
    private static final int SCALE = 100;
    private final int touchSlop;
    private VideoGestureListener listener;
    private int mode;
    private int viewWidth;
    private int startProgress;
    private int progress;

    public VideoGestureDetector(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setVideoGestureListener(VideoGestureListener listener) {
        this.listener = listener;
    }

    public void reset(int viewWidth, int startProgress) {
        this.viewWidth = viewWidth;
        this.startProgress = startProgress;
        progress = startProgress;
        mode = NONE;
    }

    public void check(int viewHeight, MotionEvent down, MotionEvent move, float dx, float dy) {
        float moveX = move.getX() - down.getX();
        float moveY = move.getY() - down.getY();
        if (mode == NONE) {
            if (Math.abs(moveX) > touchSlop && Math.abs(moveX) > Math.abs(moveY)) {
                mode = PROGRESS;
            } else {
                mode = down.getX() < viewWidth / 2f ? BRIGHTNESS : VOLUME;
            }
        }
        if (mode == PROGRESS) {
            progress = startProgress + (int) (moveX / viewWidth * SCALE);
            if (listener != null) {
                listener.onSeekGesture(progress);
            }
        } else if (listener != null) {
            float percent = -moveY / viewHeight;
            if (mode == BRIGHTNESS) {
                listener.onBrightnessGesture(percent);
            } else {
                listener.onVolumeGesture(percent);
            }
        }
    }

    public boolean isVideoProgressModel() {
        return mode == PROGRESS;
    }

    public int getVideoProgress() {
        return progress;
    }

    public interface VideoGestureListener {
        void onBrightnessGesture(float brightnessPercent);

        void onVolumeGesture(float volumePercent);

        void onSeekGesture(int progress);
    }
}
