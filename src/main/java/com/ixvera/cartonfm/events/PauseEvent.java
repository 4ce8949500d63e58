/*
 * Signals a pause with an isNotification flag, which is false under the no-argument constructor
 * and otherwise set through the setter.
 */
package com.ixvera.cartonfm.events;

/**
 * 暂停播放
 */
public class PauseEvent {
    public boolean isNotification() {
        return isNotification;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public PauseEvent() {

    }

    public PauseEvent(boolean isNotification) {
        this.setNotification(isNotification);
    }

    private boolean isNotification = false;

}
