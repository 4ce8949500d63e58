/*
 * Stateless event whose type alone tells receivers what happened.
 */
package com.ixvera.cartonfm.events;

/**
 * 开始播放
 */
public class PlayEvent {

    public PlayEvent() {
    }
}
