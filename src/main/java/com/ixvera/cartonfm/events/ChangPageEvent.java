/*
 * Carries a page index in the public pos field, stored unchecked.
 */
package com.ixvera.cartonfm.events;

public class ChangPageEvent {
    public ChangPageEvent(int pos) {
        this.pos = pos;
    }

    public int pos;
}
