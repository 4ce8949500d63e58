/*
 * Carries one flag, isAll, in a public field set by the constructor.
 */
package com.ixvera.cartonfm.events;

/**
 * 选中全部
 */
public class SelectAllEvent {
    public SelectAllEvent(boolean isAll) {
        this.isAll = isAll;
    }

    public boolean isAll;
}
