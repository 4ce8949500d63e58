/*
 * Holds no data; its type alone tells receivers what to do.
 */
package com.ixvera.cartonfm.events;

/**
 * video播放页面
 */
public class ShowVideoEvent {
    public ShowVideoEvent() {

    }
}
