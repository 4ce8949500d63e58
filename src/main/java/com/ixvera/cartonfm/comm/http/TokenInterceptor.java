package com.ixvera.cartonfm.comm.http;

import android.text.TextUtils;

import com.ixvera.cartonfm.bean.UserInfo;
import com.ixvera.cartonfm.utils.AccountManger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored user's current token as the "token" header, so a token that changed after
 * NetSetting's headers were set still goes out.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_token())) {
            request = request.newBuilder().header("token", userInfo.getUser_token()).build();
        }
        return chain.proceed(request);
    }
}
