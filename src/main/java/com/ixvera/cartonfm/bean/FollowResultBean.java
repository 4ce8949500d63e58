package com.ixvera.cartonfm.bean;

/**
 * 关注/取消关注 result; also posted on the EventBus with the user it concerns.
 */
public class FollowResultBean {
    /**
     * 1: followed now, 0: not.
     */
    private int follow;
    /**
     * The followed user's id, filled in by the client.
     */
    private String userId;

    public int getFollow() {
        return follow;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
