/*
 * Holds no fields; its arrival alone is the signal to receivers.
 */
package com.ixvera.cartonfm.events;

/**
 * 完成编辑
 */
public class CompleteEdit {

    public CompleteEdit() {
    }

}
