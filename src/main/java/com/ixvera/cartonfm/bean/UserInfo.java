/*
 * Holds the logged-in user's identity and token. Only mobile has no setter, so the other fields
 * can be edited in place after login.
 */
package com.ixvera.cartonfm.bean;

/**
 * The logged-in user, stored as "user_info".
 */
public class UserInfo {
    private String id;
    private String user_name;
    private String user_nickname;
    private String head_img;
    private String user_token;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUser_token() {
        return user_token;
    }

    /**
     * CommonConfig.getHeaders and TokenInterceptor read this token from the UserInfo that
     * AccountManger returns and send it as the "token" header. A null or empty token means no
     * header is sent.
     */
    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getMobile() {
        return mobile;
    }
}
