package com.ixvera.cartonfm.bean;

/**
 * 关于我们
 */
public class AboutBean {
    private String web_site_copyright;

    public String getWeb_site_copyright() {
        return web_site_copyright;
    }
}
