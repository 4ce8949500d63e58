/*
 * Holds the profile fields and the fan, follow, like and video counts of one user, plus whether
 * the viewer follows them.
 */
package com.ixvera.cartonfm.bean;

/**
 * 个人主页: a user's profile and counts.
 */
public class MyUserBean {
    private String user_id;
    private String head_img;
    private String user_nickname;
    private String address;
    private String mobile;
    /**
     * 签名
     */
    private String autograph;
    private int fans;
    private int follows;
    private int fabulous;
    private int videos;
    /**
     * 1 男, 2 女, else not set.
     */
    private int sex;
    /**
     * Unix seconds.
     */
    private long birthday;
    /**
     * 1: the viewer follows this user.
     */
    private int is_follow;

    public String getUser_id() {
        return user_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAutograph() {
        return autograph;
    }

    public int getFans() {
        return fans;
    }

    public int getFollows() {
        return follows;
    }

    public int getFabulous() {
        return fabulous;
    }

    public int getVideos() {
        return videos;
    }

    /**
     * Any value other than 1 or 2 counts as not set, including the default 0 when the field is
     * absent.
     */
    public int getSex() {
        return sex;
    }

    /**
     * Returns seconds, while Java's Date and Calendar take milliseconds, so multiply by 1000
     * first: 946684800 becomes 946684800000L, which a long holds without overflow.
     */
    public long getBirthday() {
        return birthday;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
