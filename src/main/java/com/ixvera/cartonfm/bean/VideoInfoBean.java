/*
 * Holds one audio item's details for the player: media URL, title, author and cover images, with
 * counts of likes, comments and shares. It also has two viewer flags, is_like and is_follow.
 * Setters exist for the counts and for both flags, so client code can update them in place;
 * nothing in this class sends them.
 */
package com.ixvera.cartonfm.bean;

/**
 * 音频详情 and the viewer's like/follow state.
 */
public class VideoInfoBean {
    private String id;
    private String user_id;
    /**
     * Media URL.
     */
    private String video;
    private String title;
    private String user_nickname;
    private String img_url;
    private String icon;
    private String head_img;
    private int fabulous;
    /**
     * 1: the viewer likes it.
     */
    private int is_like;
    private int comment_volume;
    private int forwar_volume;
    /**
     * 1: the viewer follows the author.
     */
    private int is_follow;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * is_like and fabulous are separate fields that never adjust each other. Code that toggles a
     * like has to set both, for example is_like 0 to 1 together with fabulous 10 to 11.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getComment_volume() {
        return comment_volume;
    }

    public void setComment_volume(int comment_volume) {
        this.comment_volume = comment_volume;
    }

    public int getForwar_volume() {
        return forwar_volume;
    }

    /**
     * Only stores the share count; no bounds are checked, so a caller decrementing past 0 would
     * store a negative number.
     */
    public void setForwar_volume(int forwar_volume) {
        this.forwar_volume = forwar_volume;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
