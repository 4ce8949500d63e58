package com.ixvera.cartonfm.events;

/**
 * 获取数据失败
 */
public class GetErrorEvent {
}
