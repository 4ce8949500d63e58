package com.ixvera.cartonfm.comm.http;

import android.text.TextUtils;

import com.ixvera.cartonfm.bean.UserInfo;
import com.ixvera.cartonfm.utils.AccountManger;

import java.util.HashMap;
import java.util.Map;

/**
 * Request headers built from the stored user.
 */
public class CommonConfig {

    /**
     * "token" -> the stored user's token; empty when logged out.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_token())) {
            headers.put("token", userInfo.getUser_token());
        }
        return headers;
    }
}
