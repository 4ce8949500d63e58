/*
 * Carries a seek position as a float named percentage; the constructor passes it through the
 * setter with no range check.
 */
package com.ixvera.cartonfm.events;

/**
 * 拖动进度条
 */
public class PlaySeekEvent {
    public PlaySeekEvent(float percentage) {
        this.setPercentage(percentage);
    }

    /**
     * 位置
     */
    private float percentage;

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }
}
