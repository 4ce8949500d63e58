package com.ixvera.cartonfm.bean;

/**
 * 登录/注册 result: the logged-in user.
 */
public class RegisterBean {
    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
