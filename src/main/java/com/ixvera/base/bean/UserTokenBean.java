package com.ixvera.base.bean;

/**
 * Posted on EventBus right after a login succeeds; SingleCall then runs its pending action.
 */
public class UserTokenBean {
    public UserTokenBean(String token) {
        this.token = token;
    }

    public String token;
}
