package com.ixvera.cartonfm.events;

/**
 * 恢复播放
 */
public class PlayResumePlayEvent {
}
