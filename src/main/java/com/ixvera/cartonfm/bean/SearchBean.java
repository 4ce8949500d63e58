/*
 * Holds one hot-search entry; only its title is kept.
 */
package com.ixvera.cartonfm.bean;

/**
 * 热门搜索
 */
public class SearchBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
