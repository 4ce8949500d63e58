package com.tencent.liteav.demo.superplayer.model;

/** Stand-in for the SuperPlayer demo's like event: the tap position of a like gesture. */
public class LikeEvent {
    public final float x;
    public final float y;

    public LikeEvent(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
