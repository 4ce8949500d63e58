/*
 * Stateless event; receivers react to its type, so any instance serves.
 */
package com.ixvera.cartonfm.events;

/**
 * 下一首
 */
public class NextEvent {

    public NextEvent() {
    }
}
