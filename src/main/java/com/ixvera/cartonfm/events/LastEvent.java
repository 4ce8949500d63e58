/*
 * Has no state; receivers react to its type, and every instance is interchangeable.
 */
package com.ixvera.cartonfm.events;

/**
 * 上一首
 */
public class LastEvent {

    public LastEvent() {
    }
}
