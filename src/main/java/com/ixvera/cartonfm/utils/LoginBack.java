package com.ixvera.cartonfm.utils;

/**
 * Runs once the user is logged in (AccountManger.checkLoginAction).
 */
public interface LoginBack {
    void loginSucc(Object data);
}
