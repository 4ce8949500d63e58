package com.ixvera.cartonfm.utils;

import android.text.TextUtils;

import com.ixvera.base.libaction.Valid;
import com.ixvera.cartonfm.bean.UserInfo;
import com.ixvera.cartonfm.ui.login.LoginActivity;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Login check for SingleCall: passes when a user with a token is stored, otherwise opens the
 * login screen.
 */
public class LoginValid implements Valid {
    public static final Companion Companion = new Companion();

    @Override
    public boolean check() {
        return Companion.isLogin();
    }

    @Override
    public void doValid() {
        ActivityUtils.startActivity(LoginActivity.class);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * 是否已登录
         */
        public boolean isLogin() {
            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
            return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_token());
        }
    }
}
