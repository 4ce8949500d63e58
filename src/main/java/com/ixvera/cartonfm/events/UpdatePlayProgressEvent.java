/*
 * Carries one playback position and the total length, both in whole seconds; for example, progress
 * 30 with duration 120 is a quarter of the way through.
 */
package com.ixvera.cartonfm.events;

/**
 * 播放进度
 */
public class UpdatePlayProgressEvent {
    /**
     * Both values are in seconds.
     */
    public UpdatePlayProgressEvent(int progress, int duration) {
        this.progress = progress;
        this.mDuration = duration;
    }

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 总时长
     */
    private int mDuration;

    public int getProgress() {
        return progress;
    }

    /**
     * Returns the duration exactly as passed to the constructor; nothing prevents it from being 0
     * or smaller than progress.
     */
    public int getmDuration() {
        return mDuration;
    }
}
