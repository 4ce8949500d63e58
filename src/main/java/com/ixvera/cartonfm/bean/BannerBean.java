package com.ixvera.cartonfm.bean;

/**
 * 轮播图: image, link and whether the link needs a login (is_login 1).
 */
public class BannerBean {
    private String name;
    private String thumb;
    private String href;
    private int is_login;

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getHref() {
        return href;
    }

    public int getIs_login() {
        return is_login;
    }
}
