/*
 * Keeps the signed-in user's profile in a lazily created singleton that caches a UserInfo in
 * memory and persists it through SPObjectUtils under the key "user_info". Each getter first loads
 * the cache from storage when it is empty, and returns "" when nothing is stored. Each setter
 * creates an empty UserInfo if needed and writes the whole object back through updateUserInfo. The
 * phone number is stored apart under its own "phone" key, so clearing the profile or logging out
 * leaves it in place. Login checks are handed to SingleCall together with a LoginValid check.
 */
package com.ixvera.cartonfm.utils;

import android.text.TextUtils;

import com.ixvera.base.libaction.SingleCall;
import com.ixvera.base.utils.SPObjectUtils;
import com.ixvera.base.utils.UserDataUtils;
import com.ixvera.cartonfm.bean.UserInfo;
import com.blankj.utilcode.util.SPUtils;

/**
 * 账号信息管理类
 */

public class AccountManger extends UserDataUtils {
    /**
     * Created on the first getInstance call; the second null check inside the lock stops two
     * racing threads from each building an instance.
     */
    private static AccountManger instance;

    private AccountManger() {
    }

    public static AccountManger getInstance() {
        if (instance == null) {
            synchronized (AccountManger.class) {
                if (instance == null) {
                    instance = new AccountManger();
                }
            }
        }
        return instance;
    }


    /**
     * In-memory copy of the stored profile; null means it is not loaded yet or no profile is
     * stored.
     */
    private UserInfo mUserInfo;

    /**
     * @Describe 获取用户信息
     */
    public UserInfo getUserInfo(boolean refresh) {
        // Storage is read only when the cache is empty or refresh is true. A missing key gives
        // null, while a present key whose object can't be read gives an empty UserInfo, so a
        // present key always yields a non-null result.
        if (mUserInfo == null || refresh) {
            if (SPUtils.getInstance().contains("user_info")) {
                mUserInfo = SPObjectUtils.getInstance().readObject("user_info", UserInfo.class);
                if (mUserInfo == null)
                    mUserInfo = new UserInfo();
            } else {
                mUserInfo = null;
            }
        }
        return mUserInfo;
    }

    /**
     * @Describe 获取用户信息
     */
    public UserInfo getUserInfo() {
        return getUserInfo(false);
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        // Loads the cache if it is empty; with no stored profile the id is "" rather than null.
        // The other getters below follow the same pattern.
        if (mUserInfo == null) {
            getUserInfo();
        }
        if (mUserInfo == null)
            return "";
        return mUserInfo.getId();
    }

    /**
     * 保存用户ID
     */
    public void setUserId(String id) {
        // On an empty store this starts a fresh UserInfo holding only this field, then saves the
        // whole object; the other setters below work the same way.
        if (mUserInfo == null) {
            getUserInfo();
        }
        if (mUserInfo == null)
            mUserInfo = new UserInfo();
        mUserInfo.setId(id);
        updateUserInfo(mUserInfo);
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        if (mUserInfo == null) {
            getUserInfo();
        }
        if (mUserInfo == null)
            return "";
        return mUserInfo.getUser_name();
    }

    /**
     * 保存用户名
     */
    public void setUserName(String user_name) {
        if (mUserInfo == null) {
            getUserInfo();
        }
        if (mUserInfo == null)
            mUserInfo = new UserInfo();
        mUserInfo.setUser_name(user_name);
        updateUserInfo(mUserInfo);
    }

    /**
     * 获取用户昵称
     */
    public String getNickName() {
        if (mUserInfo == null) {
            getUserInfo();
        }
        if (mUserInfo == null)
            return "";
        return mUserInfo.getUser_nickname();
    }

    /**
     * 保存用户昵称
     */
    public void setNickName(String user_name) {
        if (mUserInfo == null)
            getUserInfo();
        if (mUserInfo == null)
            mUserInfo = new UserInfo();
        mUserInfo.setUser_nickname(user_name);
        updateUserInfo(mUserInfo);
    }

    /**
     * 获取用户头像
     */
    public String getAvatar() {
        if (mUserInfo == null)
            getUserInfo();
        if (mUserInfo == null)
            return "";
        return mUserInfo.getHead_img();
    }

    /**
     * 保存用户头像
     */
    public void setAvatar(String avatar) {
        if (mUserInfo == null)
            getUserInfo();
        if (mUserInfo == null)
            mUserInfo = new UserInfo();
        mUserInfo.setHead_img(avatar);
        updateUserInfo(mUserInfo);
    }

    /**
     * 清空用户信息
     */
    public void clearUserInfo() {
        mUserInfo = null;
        // Only the profile key is removed; "phone" stays stored.
        SPUtils.getInstance().remove("user_info");
    }

    /**
     * 保存手机号
     *
     * @param phone
     */
    public void setPhone(String phone) {
        SPUtils.getInstance().put("phone", phone);
    }

    /**
     * 获取手机号
     */
    public String getPhone() {
        return SPUtils.getInstance().getString("phone");
    }

    /**
     * 保存用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        // An incoming profile without a token inherits the cached one, so an update that omits the
        // token keeps the previous token.
        if (TextUtils.isEmpty(userInfo.getUser_token()) && mUserInfo != null) {
            userInfo.setUser_token(mUserInfo.getUser_token());
        }
        mUserInfo = userInfo;
        // setUserId and setUserName each save the object through updateUserInfo, so the profile is
        // written three times in all, the last time by the line below.
        setUserId(userInfo.getId());
        setUserName(userInfo.getUser_name());
        SPObjectUtils.getInstance().saveObject("user_info", userInfo);
    }

    public void updateUserInfo(UserInfo userInfo) {
        // Storage is written before the cache, and the caller's object itself becomes the cache,
        // so later changes to that object show through the getters.
        SPObjectUtils.getInstance().saveObject("user_info", userInfo);
        mUserInfo = userInfo;
    }


    /**
     * 登出
     */
    public void logout() {
        clearUserInfo();
        mUserInfo = null;
    }

    /**
     * 校验客户端是否登录
     *
     * @param loginBack
     */
    public void checkLoginAction(final LoginBack loginBack) {
        // Gives SingleCall a login action that forwards its data to loginBack.loginSucc when
        // loginBack is not null, attaches a LoginValid check and fires the call with doCall(null);
        // when the action runs is decided by SingleCall.
        SingleCall.Companion.getInstance().addLoginAction(data -> {
            if (loginBack != null) {
                loginBack.loginSucc(data);
            }
        }).addValid(new LoginValid()).doCall(null);
    }
}
