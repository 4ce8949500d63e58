/*
 * Field-less event; receivers act on its type alone.
 */
package com.ixvera.cartonfm.events;

/**
 * 退出
 */
public class ExitEvent {
    public ExitEvent() {
    }
}
