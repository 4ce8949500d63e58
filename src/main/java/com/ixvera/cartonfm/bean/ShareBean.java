package com.ixvera.cartonfm.bean;

/**
 * 分享数据: share link and QR code image.
 */
public class ShareBean {
    private String url;
    private String qrcode_url;

    public String getUrl() {
        return url;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }
}
