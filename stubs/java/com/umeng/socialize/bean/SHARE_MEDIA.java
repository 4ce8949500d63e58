package com.umeng.socialize.bean;

/** Stand-in for Umeng's share targets: the platforms the app offers. */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
