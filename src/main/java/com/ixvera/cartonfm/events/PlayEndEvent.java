package com.ixvera.cartonfm.events;

/**
 * 播放完成
 */
public class PlayEndEvent {
}
