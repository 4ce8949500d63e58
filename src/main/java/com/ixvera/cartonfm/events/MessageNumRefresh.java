/*
 * Carries no count; receivers must fetch the new number themselves.
 */
package com.ixvera.cartonfm.events;

/**
 * 消息数量刷新
 */
public class MessageNumRefresh {

    public MessageNumRefresh() {
    }
}
