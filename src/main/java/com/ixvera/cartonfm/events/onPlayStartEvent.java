/*
 * Stateless event with no fields; only its type reaches receivers.
 */
package com.ixvera.cartonfm.events;

public class onPlayStartEvent {
    public onPlayStartEvent() {
    }
}
