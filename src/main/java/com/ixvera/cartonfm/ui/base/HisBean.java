/*
 * Holds one search-history entry, which is only its text.
 */
package com.ixvera.cartonfm.ui.base;

/**
 * 搜索历史: one entry.
 */
public class HisBean {
    private String history_content;

    public String getHistory_content() {
        return history_content;
    }
}
